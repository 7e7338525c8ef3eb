/*
 * Serializable request body that sends a payment method id under the payment_method_id key,
 * together with an amount.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiAddOtherPaymentInstrumentBody(
    @SerialName("payment_method_id") val paymentMethodId: String,
    val amount: Double,
)
