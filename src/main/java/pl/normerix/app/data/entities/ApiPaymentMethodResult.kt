/*
 * Wraps the payment-method list read from the required applicable_payment_methods key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPaymentMethodResult(
    @SerialName("applicable_payment_methods")
    val paymentMethods: List<ApiPaymentMethod>
)
