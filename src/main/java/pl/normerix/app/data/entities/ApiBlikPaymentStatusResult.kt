/*
 * Wraps one BLIK payment status; the JSON value must name an enum constant.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBlikPaymentStatusResult(
    val status: ApiBlikPaymentStatus,
)
