/*
 * Decodes one coupon entry from JSON, mapping snake_case keys to properties; the id and status,
 * read through a custom serializer, default to null.
 */
package pl.normerix.app.data.entities

import app.serializers.CouponStatusCodeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponItem(
    val code: String,
    @SerialName("coupon_item_id") val couponItemId: String? = null,
    @SerialName("status_code")
    @Serializable(with = CouponStatusCodeSerializer::class) val statusCode: ApiCouponStatusCode? = null
)
