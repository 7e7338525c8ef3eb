/*
 * Serializable record of one purchase: revenue amount plus its currency code.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class DelvePurchaseTransaction(
    val revenue: Double,
    val currencyCode: String
)
