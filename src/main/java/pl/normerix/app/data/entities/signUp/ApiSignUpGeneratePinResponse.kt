/*
 * Serializable reply to a sign-up PIN request: phoneMobile and email default to null when absent,
 * while extIdentifier, code and status carry no defaults.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable
import pl.normerix.app.data.entities.ApiSignUpErrorStatus

@Serializable
data class ApiSignUpGeneratePinResponse(
    val phoneMobile: String? = null,
    val email: String? = null,
    val extIdentifier: String,
    val code: String?,
    val status: ApiSignUpErrorStatus,
)
