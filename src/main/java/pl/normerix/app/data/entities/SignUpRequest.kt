/*
 * Carries sign-up data: credentials, phone prefix and number, personal details, optional card
 * numbers and consents.
 */
package pl.normerix.app.data.entities

import java.io.Serializable

/**
 * Serializing this object also requires AppConsents to be Serializable.
 */
data class SignUpRequest(
    val email: String,
    val password: String,
    val phoneNumber: String,
    val phonePrefix: String,
    val firstName: String,
    val lastName: String,
    val birthDate: String?,
    val cardNumber: String?,
    val consents: AppConsents,
    val searchCardNumber: String? = null,
    val verifiedCardNumber: String? = null
) : Serializable
