/*
 * Bundles the loyalty sections of one response into a single serializable object, each nullable so
 * any section can come back as null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the JSON keys promotionDetails and couponDetails onto the not-activated and
 * activated coupon properties.
 */
@Serializable
data class ApiLoyaltyManagementData(
    val memberDetails: ApiLoyaltyMemberDetails?,
    val transactionHistory: ApiLoyaltyTransactionHistory?,
    @SerialName("listPromotionsResults")
    val promotions: ApiLoyaltyPromotions?,
    @SerialName("promotionDetails")
    val notActivatedCouponDetails: ApiLoyaltyPromotionDetails?,
    @SerialName("couponDetails")
    val activatedCouponDetails: ApiLoyaltyCouponDetails?,
    val issueVoucher: ApiLoyaltyIssuedVoucher?,
)
