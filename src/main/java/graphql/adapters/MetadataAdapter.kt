/*
 * Maps a metadata object to Metadata, where __typename is a required string and errors is an
 * optional list of ErrorItem entries. fromJson accepts the two names in any order, and toJson
 * always emits both in a fixed order.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.Metadata
import api.ErrorItem
import errors.ErrorItemAdapter

object MetadataAdapter : Adapter<Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metadata {
        var _typename: String? = null
        var _errors: List<ErrorItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null but no entry in it may be, so "errors":null leaves errors
                // null, just as an absent key does.
                1 -> _errors = ErrorItemAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Metadata(
                __typename = _typename.also { checkFieldNotMissing(it, "__typename") }!!,
                errors = _errors,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metadata) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // errors is written even when it is null, so a Metadata without errors serializes as
        // "errors":null rather than omitting the key.
        writer.name("errors")
        ErrorItemAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
}
