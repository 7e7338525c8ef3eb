/*
 * A product review entry with optional text, translation and abuse link, plus featured and
 * verified flags.
 */
package pl.normerix.app.data.entities

import org.threeten.bp.LocalDateTime

data class ProductReview(
    val author: String,
    val review: String?,
    val translatedReview: String?,
    val rating: Double,
    val createdDate: LocalDateTime,
    val abuseReportUrl: String?,
    val isFeatured: Boolean = false,
    val isVerified: Boolean = false
) : ProductReviewSection
