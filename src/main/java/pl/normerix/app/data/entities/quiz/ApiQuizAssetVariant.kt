/*
 * One dated image variant of a quiz asset as read from JSON; hyphenated keys map to properties,
 * and both dates are parsed with a lenient serializer.
 */
package pl.normerix.app.data.entities.quiz

import app.serializers.LenientLocalDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime

@Serializable
data class ApiQuizAssetVariant(

	@SerialName("date-from")
	@Serializable(with = LenientLocalDateTimeSerializer::class)
	val dateFrom: LocalDateTime,

	@SerialName("date-to")
	@Serializable(with = LenientLocalDateTimeSerializer::class)
	val dateTo: LocalDateTime,

	val size: ApiQuiz4AssetSize,

	@SerialName("image-url")
	val imageUrl: String,
)
