/*
 * Turns an object with an optional "errors" array into ActiveValue, decoding each element with
 * ErrorItemAdapter through list().nullable(). ActiveDataAdapter uses it for its "active" field.
 */
package graphql.adapters

import api.ActiveValue
import api.ErrorItem
import errors.ErrorItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ErrorsAdapter : Adapter<ActiveValue> {

    val RESPONSE_NAMES = listOf("errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveValue {

        var errors: List<ErrorItem>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() accepts a JSON null here. Because no missing-field check follows, an
                // absent "errors" key also leaves errors null instead of failing.
                0 -> errors = ErrorItemAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActiveValue(
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveValue) {
        writer.name("errors")
        // A null errors list is written as an explicit "errors": null, not left out.
        ErrorItemAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
}
