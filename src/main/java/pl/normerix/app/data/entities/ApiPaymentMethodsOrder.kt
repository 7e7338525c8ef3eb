/*
 * Decodes an ordered, nullable list of payment method strings from serialized API data.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit null under the mapped key gives a null list, not an empty one.
 */
@Serializable
data class ApiPaymentMethodsOrder(
    @SerialName("PayUPaymentsSequenceList") val paymentMethodsOrder: List<String>?,
)
