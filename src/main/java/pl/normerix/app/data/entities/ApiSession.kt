package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Only the exact "set-cookie" or "Set-Cookie" header keys are read; lowercase wins when both
 * exist.
 */
@Serializable
data class ApiSession(
    val headersMap: Map<String, List<String>>?,
) {
    // Derived from the response headers; not part of equals/hashCode/copy.
    val sessionCookies: ApiSessionCookies = ApiSessionCookies(
        headersMap?.get("set-cookie") ?: headersMap?.get("Set-Cookie")
    )
}
