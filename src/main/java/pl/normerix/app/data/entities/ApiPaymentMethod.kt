/*
 * Holds one payment method decoded with kotlinx.serialization, mapping JSON keys prefixed with c_
 * onto plainer property names.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are non-null, so the other keys may hold null without failing decoding.
 */
@Serializable
data class ApiPaymentMethod(
    val id: String,
    val name: String,
    @SerialName("c_checkBalanceResult")
    val checkBalanceResult: ApiGiftCardBalanceResult?,
    @SerialName("c_payByLinks")
    val payByLinkMethods: List<ApiPayByLinkMethod>?,
    @SerialName("c_paymentGUIDs")
    val paymentGUIDs: String?,
    val image: String?,
    @SerialName("c_additionalPaymentCharge")
    val additionalPaymentCharge: Double?,
    val value: String?
)
