/*
 * Serializable data holder for the result of authorizing an order's payment instrument, with five
 * nullable fields.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderPaymentInstrumentAuthorizationResult(
    val redirectUrl: String?,
    val continueUrl: String?,
    val authorized: Boolean?,
    val error: Boolean?,
    val isBlikPayment: Boolean?,
)
