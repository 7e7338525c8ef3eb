/*
 * Serializable PIN verification request: phoneMobile and email default to null, while
 * extIdentifier and code are required.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpVerifyPinRequest(
    val phoneMobile: String? = null,
    val email: String? = null,
    val extIdentifier: String,
    val code: String,
)
