/*
 * Decodes PayU settings: the required c_MerchantPOSID and c_ShopName keys, the latter possibly
 * null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPayUConfiguration(
    @SerialName("c_MerchantPOSID")
    val posId: String,
    @SerialName("c_ShopName")
    val merchantName: String?,
)
