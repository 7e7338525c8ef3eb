/*
 * Serializable model whose only field is a string id, read through kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiRepresentedProduct(
	val id: String,
)
