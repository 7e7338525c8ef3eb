/*
 * Serializable active window mapped from hyphenated keys; both dates are non-null with no default,
 * so a missing key fails decoding, and each goes through a custom serializer.
 */
package pl.normerix.app.data.entities.quiz

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import app.serializers.LenientLocalDateTimeSerializer

@Serializable
data class ApiQuizActivePeriod(
    @SerialName("date-from")
    @Serializable(with = LenientLocalDateTimeSerializer::class)
    val dateFrom: LocalDateTime,

    @SerialName("date-to")
    @Serializable(with = LenientLocalDateTimeSerializer::class)
    val dateTo: LocalDateTime,
)
