/*
 * Serializable holder for a list of item strings, read through kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiRecommendedProductsContent(
	val items: List<String>,
)
