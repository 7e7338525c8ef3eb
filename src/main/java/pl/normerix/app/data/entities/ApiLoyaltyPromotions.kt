/*
 * Decodes loyalty promotions JSON: resultsCoupons becomes activated coupons, resultsPromotions
 * becomes promotions not yet activated.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither list has a default, so decoding fails when either key is absent.
 */
@Serializable
data class ApiLoyaltyPromotions(
    @SerialName("resultsCoupons")
    val activatedCoupons: List<ApiLoyaltyCoupon>,

    @SerialName("resultsPromotions")
    val notActivatedCoupons: List<ApiLoyaltyPromotion>
)
