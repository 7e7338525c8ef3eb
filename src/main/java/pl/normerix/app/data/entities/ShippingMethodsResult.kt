/*
 * Pairs the list of shipping methods with the cart shipping address.
 */
package pl.normerix.app.data.entities

data class ShippingMethodsResult(
        val methods: List<ShippingMethod>,
        val shippingAddress: CartShippingAddress
)
