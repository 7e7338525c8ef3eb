/*
 * Serializes to a JSON object whose only key, payment_method_id, is required and non-null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPlaceAnOrderBody(
    @SerialName("payment_method_id")
    val paymentMethodId: String
)
