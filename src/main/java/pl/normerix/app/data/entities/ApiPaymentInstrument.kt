/*
 * Maps one payment instrument's JSON, with snake_case and c_-prefixed keys, to typed properties,
 * including nested authorization and BLIK status results.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails on any absent key; the nullable ones only accept an
 * explicit null.
 */
@Serializable
data class ApiPaymentInstrument(
    val amount: Double,
    @SerialName("payment_instrument_id")
    val paymentInstrumentId: String,
    @SerialName("payment_method_id")
    val paymentMethod: String,
    @SerialName("c_GiftCardSerialNumber")
    val giftCardSerialNumber: String?,
    @SerialName("c_GiftCardMaskedSerialNumber")
    val maskedGiftCardSerialNumber: String?,
    @SerialName("c_authorizationResult")
    val authorizationResult: ApiOrderPaymentInstrumentAuthorizationResult?,
    @SerialName("c_blikPaymentStatusResult")
    val blikPaymentStatusResult: ApiBlikPaymentStatusResult?,
)
