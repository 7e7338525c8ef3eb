/*
 * Moshi model of one product review, joining its id with its written details and rating metrics.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReview(
    @Json(name = "ugc_id") val ugcId: String,
    val details: ApiProductReviewDetails,
    val metrics: ApiProductReviewMetrics,
)
