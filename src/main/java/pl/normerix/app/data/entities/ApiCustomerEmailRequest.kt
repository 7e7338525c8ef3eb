/*
 * Serializable request body pairing an email with a password sent as c_password.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerEmailRequest(
    val email: String,
    @SerialName("c_password")
    val password: String
)
