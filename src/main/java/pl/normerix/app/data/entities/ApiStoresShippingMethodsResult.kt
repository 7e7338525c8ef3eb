/*
 * Decodes the applicable_shipping_methods array into a required, non-null list of store shipping
 * methods.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiStoresShippingMethodsResult(
    @SerialName("applicable_shipping_methods")
    val shippingMethods: List<ApiStoreShippingMethod>,
)
