/*
 * Kinds of coupon discount, decoded through DiscountTypeSerializer instead of by plain name
 * matching.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import app.serializers.DiscountTypeSerializer

@Serializable(with = DiscountTypeSerializer::class)
enum class ApiLoyaltyCouponDiscountType { VALUE, PERCENT, UNKNOWN }
