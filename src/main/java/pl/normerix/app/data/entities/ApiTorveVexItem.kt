/*
 * Serializable line item with a string total, a nullable product id and a Double quantity.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiTorveVexItem(
    val lineTotal: String,
    val productId: String?,
    val quantity: Double,
)
