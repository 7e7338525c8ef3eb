/*
 * Decodes a sign-up reply's token and its expiration date, read as text from the expiration_date
 * key.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpAuthResponse(
    val token: String,
    @SerialName("expiration_date")
    val expirationDate: String,
)
