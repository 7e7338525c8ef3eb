/*
 * Holds seven non-null strings of sign-up form content, one per named section.
 */
package pl.normerix.app.data.entities

data class SignUpFormContentResult(
    val registrationTop: String,
    val registrationBottom: String,
    val termsAndPolicy: String,
    val marketing: String,
    val email: String,
    val sms: String,
    val push: String,
)
