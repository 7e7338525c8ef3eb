/*
 * Coupon status values, converted to and from JSON by CouponStatusCodeSerializer instead of the
 * default mapping by enum name.
 */
package pl.normerix.app.data.entities

import app.serializers.CouponStatusCodeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CouponStatusCodeSerializer::class)
enum class ApiCouponStatusCode {
    APPLIED,
    COUPON_ALREADY_IN_BASKET,
    NO_APPLICABLE_PROMOTION,
    UNKNOWN,
}
