/*
 * Carries the email for a password reset, sent under the key identification.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default type is left out of the output unless the Json encoder enables encodeDefaults.
 */
@Serializable
data class ApiResetPasswordRequest(
    @SerialName("identification")
    private val email : String,
    private val type : String = "email"
)
