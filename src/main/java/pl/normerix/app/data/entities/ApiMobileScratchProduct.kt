/*
 * Holds one scratch product decoded from JSON, mapping each serialized key to a nullable Kotlin
 * property.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ApiMobileScratchProduct(
    @SerialName("under-scratch-product-id") val productId: String?,
    @SerialName("additional_info") val additionalInfo: String?,
    @SerialName("coupon_code") val couponCode: String?,
    @SerialName("link") val link: String?
)
