/*
 * Parses a stored JSON string into a list of TorveVex, first as a JSON array and, if that throws,
 * as a single object wrapped in a one-element list. When both attempts fail, both errors go to
 * ErrorMapper and the result is an empty list rather than a thrown exception.
 */
package pl.normerix.app.data.entities.transactions

import app.errors.ErrorMapper
import app.ui.extensions.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import pl.normerix.app.data.entities.TorveVex

class OfflineTransactionsMapper(private val jsonParser: JsonConfig) {

    fun toOfflineTransactions(offlineTransactionsString: String): List<TorveVex> {
        val mapped: List<TorveVex>? = try {
            val json = jsonParser.json
            json.decodeFromString(
                ListSerializer(json.serializersModule.serializer<TorveVex>()),
                offlineTransactionsString
            )
        } catch (e: Throwable) {
            // Falls back to a single object when the input is not an array
            val single: TorveVex? = try {
                val json = jsonParser.json
                json.decodeFromString(
                    json.serializersModule.serializer<TorveVex>(),
                    offlineTransactionsString
                )
            } catch (e1: Throwable) {
                // The array error is recorded first, then the single-object error, so both causes
                // are logged.
                ErrorMapper.recordException(e)
                ErrorMapper.recordException(e1)
                null
            }
            if (single != null) listOf(single) else null
        }

        // A null from a double failure becomes an empty list here.
        return mapped.orEmpty()
    }
}
