/*
 * Carries basket loyalty diamond figures decoded from JSON by kotlinx.serialization, where the
 * next-diamond value may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketLoyaltyData(
    val awardedDiamondsValue: Double,
    val maxDiamondsValue: Int,
    val receiveNextDiamondAfter: String?,
)
