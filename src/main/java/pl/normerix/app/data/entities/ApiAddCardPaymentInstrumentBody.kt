/*
 * Holds the request body for adding a tokenized card as a payment instrument, serialized by
 * kotlinx.serialization under the custom JSON keys.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default type is omitted from output unless the Json instance sets encodeDefaults; amount
 * keeps its own name as key.
 */
@Serializable
data class ApiAddCardPaymentInstrumentBody(
    @SerialName("c_PayUPaymentMethodType") val paymentMethodType: String = "CARD_TOKEN",
    @SerialName("payment_method_id") val paymentMethodId: String,
    @SerialName("c_PayUPaymentMethodName") val paymentMethodName: String,
    @SerialName("c_PayUPaymentMethodValue") val paymentMethodValue: String,
    @SerialName("c_PayUCardToken") val cardToken: String,
    @SerialName("c_PayUMaskedCardNumber") val maskedCardNumber: String,
    @SerialName("c_PayUPaymentMethodBrandImageUrl") val image: String?,
    val amount: Double
)
