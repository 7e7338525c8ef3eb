/*
 * Serializes a CustomParamInput for Apollo as its key and value fields; reading one from JSON
 * always throws, since inputs only travel out.
 */
package inputs

import api.CustomParamInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes a CustomParamInput; input objects are only ever written.
 */
object CustomParamInputAdapter : Adapter<CustomParamInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomParamInput =
        throw IllegalStateException("Input type used in output position")

    /**
     * Emits only the name/value pairs, with no beginObject or endObject, so the enclosing JSON
     * object must already be open in the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomParamInput) {
        // Both fields go through StringAdapter, so they are written as JSON strings, key first and
        // then value.
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
