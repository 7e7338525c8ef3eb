/*
 * Decoded review response holding nullable pinned reviews and required regular reviews.
 */
package pl.normerix.app.data.entities.reviews

import kotlinx.serialization.Serializable

@Serializable
data class ApiTrustMateReviewResponse(
    val pinnedReviews: ApiTrustMateReviews?,
    val reviews: ApiTrustMateReviews,
)
