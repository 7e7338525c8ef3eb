/*
 * Maps a payment instrument to JSON with kotlinx.serialization, using each property's SerialName
 * as its key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * paymentMethodType defaults to PBL, which is left out of the output unless the Json instance
 * encodes defaults; image may be null, and amount keeps its own name.
 */
@Serializable
data class ApiAddBlikPaymentInstrumentBody(
    @SerialName("c_PayUPaymentMethodType") val paymentMethodType: String = "PBL",
    @SerialName("payment_method_id") val paymentMethodId: String,
    @SerialName("c_PayUPaymentMethodValue") val paymentMethodValue: String,
    @SerialName("c_PayUPaymentMethodName") val paymentMethodName: String,
    @SerialName("c_PayUPaymentMethodBrandImageUrl") val image: String?,
    @SerialName("c_PayUPaymentAuthorizationCode") val authorizationCode: String,
    val amount: Double,
)
