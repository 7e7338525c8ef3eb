/*
 * Groups the reviews found in one entry of the response's results list.
 */
package pl.normerix.app.data.entities.reviews

data class ApiProductReviewResult(
    val reviews: List<ApiProductReview>,
)
