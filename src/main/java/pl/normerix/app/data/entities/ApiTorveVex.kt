/*
 * Serializable record pairing a currency and item list with an order total kept as a string; its
 * date decodes through a lenient LocalDateTime serializer.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import app.serializers.LenientLocalDateTimeSerializer

@Serializable
data class ApiTorveVex(
    val currency: ApiCurrency,
    @Serializable(with = LenientLocalDateTimeSerializer::class)
    val date: LocalDateTime,
    val items: List<ApiTorveVexItem>,
    val orderTotal: String,
)
