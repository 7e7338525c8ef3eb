/*
 * Serializable request body that carries a gift card's serial number, PIN, validity dates and
 * amount under fixed JSON keys.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, paymentMethodId is omitted from output when it still equals its
 * default, unless encodeDefaults is enabled.
 */
@Serializable
data class ApiAddGiftCardBody(
    @SerialName("payment_method_id") val paymentMethodId: String = "GIFT_CARD_AKART",
    @SerialName("c_GiftCardSerialNumber") val giftCardNumber: String,
    @SerialName("c_GiftCardPIN") val giftCardPin: String,
    @SerialName("c_GiftCardDateFrom") val giftCardDateFrom: String,
    @SerialName("c_GiftCardDateTo") val giftCardDateTo: String,
    val amount: Double,
)
