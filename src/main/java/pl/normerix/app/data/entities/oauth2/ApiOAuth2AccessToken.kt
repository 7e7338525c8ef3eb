/*
 * Maps the access_token and expires_in JSON fields of an OAuth2 token response onto Kotlin
 * properties.
 */
package pl.normerix.app.data.entities.oauth2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiOAuth2AccessToken(
	@SerialName("access_token") val accessToken: String,
	@SerialName("expires_in") val expiresIn: Int
)
