/*
 * Holds one shipping method as a kotlinx.serialization model, where each prefixed serialized key
 * is mapped by @SerialName onto a Kotlin property name, for example c_EndCarrierName onto
 * carrierName.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are non-null. The other properties accept null but have no defaults, so under
 * default Json settings their keys must still appear, or decoding fails.
 */
@Serializable
data class ApiShippingMethod(
    val id: String,
    val name: String,
    val description: String?,
    val price: Double?,
    @SerialName("c_CheckSize")
    val checkSize: Boolean?,
    @SerialName("c_isExceedingPackageSize")
    val isExceedingPackageSize: Boolean?,
    @SerialName("c_ExceedingPackageSizeMessage")
    val exceedingPackageSizeMessage: String?,
    @SerialName("c_shippingMethodType")
    val shippingMethodType: String?,
    @SerialName("c_fulfilmentData")
    val fulfilmentData: ApiShippingMethodFulfilmentData?,
    @SerialName("c_ExcludedFromMobileApp")
    val excludedFromMobileApp: Boolean?,
    @SerialName("c_codPaymentDisabled")
    val codPaymentDisabled: Boolean?,
    @SerialName("c_FulfilmentOrderType")
    val fulfilmentOrderType: String?,
    @SerialName("c_isExpressFromStoreDelivery")
    val isExpressFromStoreDelivery: Boolean?,
    @SerialName("c_EndCarrierName")
    val carrierName: String?,
)
