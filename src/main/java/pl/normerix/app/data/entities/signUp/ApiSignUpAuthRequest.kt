/*
 * Serializable sign-up auth request carrying client credentials; the grant type defaults to
 * client_credentials.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpAuthRequest(
    val clientID: String,
    val clientKey: String,
    val type: String = "client_credentials",
)
