/*
 * Carries a sign-up PIN check: the PIN, an identifier, and optionally phone or email.
 */
package pl.normerix.app.data.entities

data class SignUpVerifyPinRequest(
    val pin: String,
    val phone: String?=null,
    val email: String?=null,
    val extIdentifier: String
)
