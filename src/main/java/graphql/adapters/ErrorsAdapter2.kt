/*
 * Maps an object holding one optional errors list to ActiveValue, delegating each list entry to
 * ErrorItemAdapter.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

import api.ActiveValue
import api.ErrorItem
import errors.ErrorItemAdapter

object ErrorsAdapter2 : Adapter<ActiveValue> {
    val RESPONSE_NAMES: List<String> = listOf(
        "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveValue {
        var _errors: List<ErrorItem>? = null
        // A duplicated errors key keeps its last value. If the key never appears, errors stays
        // null, and no check rejects that. The list may be null, but its entries may not.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _errors = ErrorItemAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        }

        return ActiveValue(
                errors = _errors,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveValue) {
        writer.name("errors")
        ErrorItemAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
}
