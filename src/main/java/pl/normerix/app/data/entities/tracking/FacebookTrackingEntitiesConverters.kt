/*
 * Turns a cart list or a single product's tracking data into a JSON array string of per-product
 * objects for Facebook tracking. Both public functions build each object through
 * toFacebookContentJson. On any exception they return an error text instead of throwing.
 */
package pl.normerix.app.data.entities.tracking

import org.json.JSONArray
import org.json.JSONObject
import pl.normerix.app.data.entities.CartItem

const val FACEBOOK_MAX_VALUE_LENGTH = 100

fun List<CartItem>.toFacebookContent(): String {
    return try {
        // The list index from mapIndexed becomes the product position, and each item's own
        // quantity is passed along.
        JSONArray(mapIndexed { productPosition, item ->
            item.toProductTracking(item.quantity, productPosition).toFacebookContentJson()
        }).toString()
    } catch (e: Exception) {
        "error: ${e.message}"
    }
}

fun ProductTrackingData.toFacebookContent(): String {
    return try {
        JSONArray().apply { put(toFacebookContentJson()) }.toString()
    } catch (e: Exception) {
        "error: ${e.message} " +
                "productId: $id"
    }
}

private fun ProductTrackingData.toFacebookContentJson(): JSONObject {
    return JSONObject().apply {
        put("id", id)
        put("quantity", quantity)
        // Optional keys are added only when non-null. The name and promotion values are limited to
        // 100 characters.
        toProductItemNameValue(FACEBOOK_MAX_VALUE_LENGTH)?.let { put("item_name", it) }
        put("item_price", price)
        this@toFacebookContentJson.brand?.let { put("item_brand", it) }
        variant?.let { put("item_variant", it) }
        currency?.let { put("currency", it) }
        isAvailable?.let { put("item_available", it) }
        promotionId?.let { put("item_promotion", it.take(FACEBOOK_MAX_VALUE_LENGTH)) }
    }
}
