/*
 * Holds a loyalty member's tier flags, point balances and extended expiration date as an API
 * payload decoded with kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isVip maps to the key isVIP, the other properties use their own names, and every value is
 * nullable, with the expiration date kept as a raw string.
 */
@Serializable
data class ApiLoyaltyMemberDetails(
    @SerialName("isVIP") val isVip: Boolean?,
    val isExtendedVip: Boolean?,
    val isStandard: Boolean?,
    val loyaltyMemberTierName: String?,
    val qualifyingLoyaltyPoints: Int?,
    val nonQualifyingLoyaltyPoints: Int?,
    val maxLoyaltyPoints: Int?,
    val extendedExpirationDate: String?,
)
