/*
 * Serializable record of one user event, with the viewed products, optional user info and the
 * identifiers tying it to a page, cart and session.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

/**
 * When uri is not given it copies pageViewId; productDetails has no default, so callers must pass
 * it, even as null.
 */
@Serializable
data class ApiDelveUserEvent(
    val eventType: String,
    val visitorId: String = "",
    val eventTime: String,
    val productDetails: List<ApiDelveProductDetails>?,
    val userInfo: ApiDelveUserInfo? = null,
    val pageViewId: String,
    val uri: String = pageViewId,
    val cartId: String? = null,
    val sessionId: String? = null,
    val attributionToken: String? = null,
)
