/*
 * Holds an access token together with the absolute time it expires.
 */
package pl.normerix.app.data.entities.oauth2

import java.util.Date

data class OAuth2AccessToken(val accessToken: String, val expiresAt: Date) {
	/**
	 * Checked against the current clock on every read, so it turns false once expiresAt is
	 * reached.
	 */
	val isValid get() = expiresAt.after(Date())
}
