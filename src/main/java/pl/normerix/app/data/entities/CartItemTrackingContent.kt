/*
 * Pairs a cart item id with its quantity for tracking.
 */
package pl.normerix.app.data.entities

data class CartItemTrackingContent(
    val id: String,
    val quantity: Int
)
