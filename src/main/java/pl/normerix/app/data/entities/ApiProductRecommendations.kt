/*
 * Wraps a JSON list of recommendation entries, and the whole list may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductRecommendations(
    val recommendations: List<ApiProductRecommendation>?,
)
