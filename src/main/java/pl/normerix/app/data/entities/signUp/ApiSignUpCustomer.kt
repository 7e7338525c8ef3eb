/*
 * Holds one customer record from a sign-up reply: optional contact, name, loyalty card and
 * agreement values, tied to a required error type and status.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable
import pl.normerix.app.data.entities.ApiSignUpErrorStatus
import pl.normerix.app.data.entities.SignUpErrorType

/**
 * Only fieldType and status are non-null; any other property may decode as null.
 */
@Serializable
data class ApiSignUpCustomer(
    val loyaltyCardNumber: String?,
    val email: String?,
    val phoneMobile: String?,
    val fieldType: SignUpErrorType,
    val status: ApiSignUpErrorStatus,
    val name: String?,
    val surname: String?,
    val agreementEmail: Boolean?,
    val agreementSms: Boolean?,
    val agreementPush: Boolean?,
)
