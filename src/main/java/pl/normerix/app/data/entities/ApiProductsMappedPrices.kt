/*
 * Holds five nullable Double prices decoded by kotlinx.serialization; any of them may be null
 * independently.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductsMappedPrices(
    val price: Double?,
    val salePrice: Double?,
    val loyalPrice: Double?,
    val mobilePrice: Double?,
    val retailPrice: Double?
)
