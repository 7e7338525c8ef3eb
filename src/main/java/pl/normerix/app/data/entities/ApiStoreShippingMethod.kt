/*
 * Serializable store shipping method; its type and fulfilment data come from c_-prefixed JSON keys
 * and may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiStoreShippingMethod(
        val id: String,
        @SerialName("c_shippingMethodType") val shippingMethodType: String?,
        @SerialName("c_fulfilmentData") val fulfilmentData: ApiStoreShippingMethodFulfilmentData?
)
