/*
 * Serializable model pairing a nullable type string with nullable ApiBasketFlashDetails.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketFlash(
    val type: String?,
    val details: ApiBasketFlashDetails?,
)
