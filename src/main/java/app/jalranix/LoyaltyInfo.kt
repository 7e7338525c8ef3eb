package app.jalranix

/**
 * The part of the member's loyalty status that picks the benefit descriptions: VIP flags, the
 * points needed for VIP and the price of one diamond.
 */
data class LoyaltyInfo(
    val isVip: Boolean,
    val isExtendedVip: Boolean,
    val loyaltyPointsForVip: Int,
    val loyaltyPricePerDiamond: Int,
)
