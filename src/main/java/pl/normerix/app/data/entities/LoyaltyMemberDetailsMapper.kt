package pl.normerix.app.data.entities

/**
 * The member's loyalty status from the server's member details: the tier from its flags (extended
 * VIP before VIP, otherwise regular), missing point counts as 0.
 */
fun ApiLoyaltyMemberDetails.toLoyaltyProgramStatus(
    loyaltyPointsToVip: Int,
    loyaltyPricePerDiamond: Int,
    hasActiveCoupons: Boolean
) = LoyaltyProgramStatus(
    nonQualifyingLoyaltyPoints = nonQualifyingLoyaltyPoints ?: 0,
    qualifyingLoyaltyPoints = qualifyingLoyaltyPoints ?: 0,
    loyaltyTier = when {
        isExtendedVip == true -> LoyaltyTier.EXTENDED_VIP
        isVip == true -> LoyaltyTier.VIP
        else -> LoyaltyTier.REGULAR
    },
    extendedExpirationDate = extendedExpirationDate,
    loyaltyPointsToVip = loyaltyPointsToVip,
    loyaltyPricePerDiamond = loyaltyPricePerDiamond,
    hasActiveCoupons = hasActiveCoupons
)
