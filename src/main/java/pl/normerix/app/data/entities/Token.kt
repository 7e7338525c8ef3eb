/*
 * Builds a session token from a claims JSON object whose sub field holds a second JSON document
 * with the customer details.
 */
package pl.normerix.app.data.entities

import app.ui.extensions.epochMillisToLocalDateTime
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDateTime

data class Token(
    val createdAt: LocalDateTime,
    val expiresAt: LocalDateTime,
    val customerId: String,
    val isGuest: Boolean,
) {

    companion object {

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): Token {
            val sub = json.getString("sub")
            // sub arrives as a string, so it is parsed a second time; malformed text throws
            // JSONException, as any missing key does.
            val jsonObject = JSONObject(sub)
            val customerInfo = jsonObject.getJSONObject("customer_info")
            val milliseconds = 1000L
            // iat and exp are read as seconds and scaled to milliseconds: 1,000 becomes 1,000,000.
            return Token(
                createdAt = (json.getLong("iat") * milliseconds).epochMillisToLocalDateTime(),
                expiresAt = (json.getLong("exp") * milliseconds).epochMillisToLocalDateTime(),
                customerId = customerInfo.getString("customer_id"),
                isGuest = customerInfo.getBoolean("guest"),
            )
        }
    }
}
