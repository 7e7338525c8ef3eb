/*
 * Carries a review's integer rating and its count of helpful votes.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewMetrics(
    val rating: Int,
    @Json(name = "helpful_votes") val helpfulVotes: Int,
)
