/*
 * Shared shape for shipping options: an id with mutable selection and pickup point.
 */
package pl.normerix.app.data.entities

interface ShippingMethodContent {
    val id: String

    var isSelected: Boolean
    var pickupPoint: ShippingPickupPoint?
}
