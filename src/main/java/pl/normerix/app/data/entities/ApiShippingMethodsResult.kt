/*
 * Serializable shipping-methods result whose list is read from the JSON key
 * applicable_shipping_methods.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShippingMethodsResult(
    @SerialName("applicable_shipping_methods") val shippingMethods: List<ApiShippingMethod>,
)
