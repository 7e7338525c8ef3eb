/*
 * Pairs an order line with its ProductDetails so both are handled as one value.
 */
package pl.normerix.app.data.entities

data class OrderItemWithDetails(
    val orderItem: OrderItem,
    val details: ProductDetails,
)
