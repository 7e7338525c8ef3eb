/*
 * Shared singleton shipping entry with an empty id; its selection and pickup state are mutable and
 * global.
 */
package pl.normerix.app.data.entities

object ShippingMethodsFooter : ShippingMethodContent {
    override val id: String = ""
    override var pickupPoint: ShippingPickupPoint? = null
    override var isSelected: Boolean = false
}
