/*
 * Models a sign-up error body; the field value and type may be null, but a status is required.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpErrorBody(
    val fieldValue: String?,
    val fieldType: SignUpErrorType?,
    val status: ApiSignUpErrorStatus,
)
