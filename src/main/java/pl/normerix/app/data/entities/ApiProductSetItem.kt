/*
 * One product-set entry read from JSON, keeping only its required string id.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductSetItem(
    val id: String,
)
