package app.content

import api2.ProductReviewsApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ProductReview
import pl.normerix.app.data.entities.reviews.ApiTrustMateReview

/**
 * Reads a product's reviews from the review service, in the given language and only with the given
 * grades (all grades when the list is empty): the pinned reviews first, marked featured, then the
 * others in the service's order.
 */
class ContentWrapper(private val productReviewsApi: ProductReviewsApi) {

    fun execute(productId: String, language: String, grades: List<Int>): Single<List<ProductReview>> =
        productReviewsApi.getProductReviews(productId, language, grades)
            .map { response ->
                response.pinnedReviews?.reviews.orEmpty().map { it.toProductReview(isFeatured = true) } +
                    response.reviews.reviews.map { it.toProductReview(isFeatured = false) }
            }
            .subscribeOn(Schedulers.io())

    /** The text as written; when the service translated it, the translation beside it. */
    private fun ApiTrustMateReview.toProductReview(isFeatured: Boolean) = ProductReview(
        author = author.name,
        review = originalBody ?: body ?: bodyFallbackText,
        translatedReview = if (originalBody != null) body else null,
        rating = grade.toDouble(),
        createdDate = createdAt,
        abuseReportUrl = abuseReportUrl,
        isFeatured = isFeatured,
    )
}
