/*
 * Decodes loyalty transaction history whose JSON results array lists transaction items.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyTransactionHistory(
    val results: List<ApiLoyaltyTransactionItem>
)
