/*
 * Serializable details holding one nullable productId string, nested inside ApiBasketFlash.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketFlashDetails(
    val productId: String?,
)
