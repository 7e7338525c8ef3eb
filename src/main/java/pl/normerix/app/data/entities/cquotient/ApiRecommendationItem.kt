/*
 * Serializable recommendation entry that carries only its identifier string.
 */
package pl.normerix.app.data.entities.cquotient

import kotlinx.serialization.Serializable

@Serializable
data class ApiRecommendationItem(
        val id: String
)
