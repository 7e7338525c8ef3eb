/*
 * Holds a JSON authentication response for kotlinx.serialization; the SerialName annotations map
 * the snake_case and prefixed keys onto properties, and every field is nullable.
 */
package app.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("pl.normerix.app.data.adapter.kotlinx.AuthResponseTemp")
data class AuthResponseTemp(
    @SerialName("auth_type")
    val authType: String?,
    @SerialName("c_CustomerGroups")
    val customerGroups: List<String>?,
    @SerialName("customer_id")
    val customerId: String?,
    @SerialName("preferred_locale")
    val preferredLocale: String?,
    @SerialName("_type")
    val type: String?,
)
