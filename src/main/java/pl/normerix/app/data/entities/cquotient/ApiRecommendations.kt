/*
 * Serializable wrapper that reads the list of recommendation items from the recs key.
 */
package pl.normerix.app.data.entities.cquotient

import kotlinx.serialization.Serializable

@Serializable
data class ApiRecommendations(
        val recs: List<ApiRecommendationItem>
)
