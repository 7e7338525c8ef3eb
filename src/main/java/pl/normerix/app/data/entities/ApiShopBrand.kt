/*
 * Serializable shop brand with required id and name; logo and enabled flag are nullable.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiShopBrand(
    val id: String,
    val name: String,
    val logo: String?,
    val isEnabled: Boolean?,
)
