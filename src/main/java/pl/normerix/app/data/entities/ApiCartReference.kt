/*
 * Serializable pair of basket and customer IDs, read from snake_case JSON keys.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCartReference(
    @SerialName("basket_id") val basketId: String,
    @SerialName("customer_id") val customerId: String
)
