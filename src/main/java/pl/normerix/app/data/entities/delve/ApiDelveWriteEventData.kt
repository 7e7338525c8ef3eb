/*
 * Serializable payload for one write event: a required event type plus optional visitor, user,
 * product, cart, category, purchase and search fields.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveWriteEventData(
    val eventType: String,
    val visitorId: String = "",
    val userInfo: ApiDelveUserInfo?,
    val productDetails: List<ApiDelveProductDetails>?,
    val cartId: String? = null,
    val pageCategories: String? = null,
    val purchaseTransaction: DelvePurchaseTransaction? = null,
    val searchQuery: String? = null
)
