/*
 * Holds one review decoded from JSON by kotlinx.serialization, with the author as a nested object;
 * createdAt is read through LenientLocalDateTimeSerializer into a threeten LocalDateTime.
 */
package pl.normerix.app.data.entities.reviews

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import app.serializers.LenientLocalDateTimeSerializer

@Serializable
data class ApiTrustMateReview(

    @SerialName("author")
    val author: ApiTrustMateReviewAuthor,

    @SerialName("body")
    val body: String?,

    @SerialName("weight")
    val weight: Int,

    @SerialName("bodyFallbackText")
    val bodyFallbackText: String?,

    @SerialName("createdAt")
    @Serializable(with = LenientLocalDateTimeSerializer::class)
    val createdAt: LocalDateTime,

    @SerialName("grade")
    val grade: Int,

    @SerialName("language")
    val language: String,

    @SerialName("originalBody")
    val originalBody: String?,

    @SerialName("originalLanguage")
    val originalLanguage: String?,

    val abuseReportUrl: String?
)
