/*
 * Maps the object holding a required read string to ReadMutationData.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.ReadMutationData

object ReadAdapter : Adapter<ReadMutationData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "read"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadMutationData {
        var _read: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // A repeated read key overwrites the earlier string. A missing key leaves _read null,
            // and the check below throws.
            _read = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        return ReadMutationData(
                read = _read.also { checkFieldNotMissing(it, "read") }!!,
                )
    }

    /**
     * This method writes no braces, so the caller must already have begun the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadMutationData) {
        writer.name("read")
        StringAdapter.toJson(writer, customScalarAdapters, value.read)
    }
}
