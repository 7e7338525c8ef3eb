/*
 * Serializable response for the sign-up PIN check, holding only a status.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable
import pl.normerix.app.data.entities.ApiSignUpErrorStatus

@Serializable
data class ApiSignUpVerifyPinResponse(
    val status: ApiSignUpErrorStatus
)
