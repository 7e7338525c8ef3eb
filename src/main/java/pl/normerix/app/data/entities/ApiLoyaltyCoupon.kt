/*
 * Holds one loyalty coupon read from JSON with kotlinx.serialization: its code, its validity
 * window, its discount, and how it is shown and used.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.vouchers.ApiVoucherChannel
import app.serializers.ApiVoucherChannelSerializer
import app.serializers.DiscountTypeSerializer
import app.serializers.LocalDateSerializer
import app.serializers.LocalDateTimeSerializer

@Serializable
data class ApiLoyaltyCoupon(
    val isVipCoupon: Boolean,
    val couponCode: String,
    val couponPrice: Int?,
    val displayName: String,
    val displayFullName: String?,

    @Serializable(with = LocalDateSerializer::class)
    val dateFrom: LocalDate,

    @Serializable(with = LocalDateTimeSerializer::class)
    val dateTo: LocalDateTime,

    val discountValue: String,

    @Serializable(with = DiscountTypeSerializer::class)
    val discountType: ApiLoyaltyCouponDiscountType,

    @Serializable(with = ApiVoucherChannelSerializer::class)
    val consumptionChannel: ApiVoucherChannel,

    @SerialName("sfccPromotionID")
    val sfccPromotionId: String?,

    @SerialName("sfccPromotionImageURL")
    val imageUrl: String?,

    @SerialName("appDeepLink")
    val deeplink: String?,

    val buttonName: String?,
    val discountDisplayValue: String?,
)
