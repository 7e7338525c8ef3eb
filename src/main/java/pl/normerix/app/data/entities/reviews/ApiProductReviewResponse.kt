/*
 * Outer review payload, where results is nullable, so callers must handle a missing list.
 */
package pl.normerix.app.data.entities.reviews

data class ApiProductReviewResponse(
    val results: List<ApiProductReviewResult>?,
)
