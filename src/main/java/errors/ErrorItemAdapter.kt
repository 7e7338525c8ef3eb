/*
 * Converts ErrorItem values to and from their raw JSON strings for Apollo.
 */
package errors

import api.ErrorItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes an error code as its raw string.
 */
object ErrorItemAdapter : Adapter<ErrorItem> {
    /**
     * If nextString returns null, the !! throws a NullPointerException; any other string, known or
     * not, is resolved by ErrorItem.safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorItem =
        ErrorItem.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorItem) {
        // Writes rawValue, the string fromJson reads back.
        writer.value(value.rawValue)
    }
}
