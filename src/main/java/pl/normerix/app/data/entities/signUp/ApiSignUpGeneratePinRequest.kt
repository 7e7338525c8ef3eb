/*
 * Serializable request where only extIdentifier is required; phone and email default to null and
 * send defaults to true.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpGeneratePinRequest(
    val phoneMobile: String? = null,
    val email: String? = null,
    val extIdentifier: String,
    val send: Boolean = true,
)
