/*
 * Serializable request body that maps Kotlin properties to PayU-prefixed JSON keys and sends the
 * payment method id alongside them; image may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx Json settings, paymentMethodType is left out when it equals "PBL", unless
 * encodeDefaults is enabled.
 */
@Serializable
data class ApiAddPayByLinkPaymentInstrumentBody(
    @SerialName("c_PayUPaymentMethodType") val paymentMethodType: String = "PBL",
    @SerialName("payment_method_id") val paymentMethodId: String,
    @SerialName("c_PayUPaymentMethodValue") val paymentMethodValue: String,
    @SerialName("c_PayUPaymentMethodName") val paymentMethodName: String,
    @SerialName("c_PayUPaymentMethodBrandImageUrl") val image: String?,
    val amount: Double,
)
