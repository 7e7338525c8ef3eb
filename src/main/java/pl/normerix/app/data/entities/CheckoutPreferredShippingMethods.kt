/*
 * Pairs two optional shipping methods; both default to null when omitted.
 */
package pl.normerix.app.data.entities

data class CheckoutPreferredShippingMethods(
    val primaryShippingMethod: ShippingMethod? = null,
    val secondaryShippingMethod: ShippingMethod? = null,
)
