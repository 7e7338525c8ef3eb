/*
 * Carries a gift card balance with its start and end date strings.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Renaming a property changes its serialized key.
 */
@Serializable
data class ApiGiftCardBalanceResult(
    val balance: Double,
    val dateFrom: String,
    val dateTo: String,
)
