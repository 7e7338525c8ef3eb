/*
 * Wraps the raw Set-Cookie header strings that ApiSession builds it from; the list may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiSessionCookies(
    val cookies: List<String>?
)
