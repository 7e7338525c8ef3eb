/*
 * Moshi request body for voting on a review; vote_type defaults to helpful when omitted.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewVoteUpRequest(
    @Json(name = "ugc_id")
    val ugcId: String,
    @Json(name = "merchant_id")
    val merchantId: String,
    @Json(name = "vote_type")
    val voteType: String = "helpful"
)
