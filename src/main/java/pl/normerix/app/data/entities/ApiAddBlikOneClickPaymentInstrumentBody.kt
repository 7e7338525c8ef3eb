/*
 * This is the serializable request body for adding a BLIK one-click payment instrument. SerialName
 * maps each property to its JSON key, and paymentMethodType defaults to "BLIK_TOKEN".
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * image is nullable but has no default, so callers must still pass it. amount uses its property
 * name as its key.
 */
@Serializable
data class ApiAddBlikOneClickPaymentInstrumentBody(
    @SerialName(value = "c_PayUPaymentMethodType")
    val paymentMethodType: String = "BLIK_TOKEN",
    @SerialName(value = "payment_method_id")
    val paymentMethodId: String,
    @SerialName(value = "c_PayUPaymentMethodName")
    val paymentMethodName: String,
    @SerialName(value = "c_PayUPaymentMethodValue")
    val paymentMethodValue: String,
    @SerialName(value = "c_PayUCardToken")
    val cardToken: String,
    @SerialName(value = "c_PayUPaymentMethodBrandImageUrl")
    val image: String?,
    val amount: Double,
)
