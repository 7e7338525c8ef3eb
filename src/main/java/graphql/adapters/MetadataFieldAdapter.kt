/*
 * Maps the object holding a required metadata field to MetadataData, with the inner object handled
 * by MetadataAdapter inside an obj() wrapper.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.Metadata
import api.MetadataData

object MetadataFieldAdapter : Adapter<MetadataData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "metadata"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetadataData {
        var _metadata: Metadata? = null
        // A repeated metadata key is read again and replaces the earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _metadata = MetadataAdapter.obj().fromJson(reader, customScalarAdapters)
        }

        // A response without metadata fails here. A metadata object without __typename fails
        // earlier, inside MetadataAdapter, before this point is reached.
        return MetadataData(
                metadata = _metadata.also { checkFieldNotMissing(it, "metadata") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MetadataData) {
        writer.name("metadata")
        MetadataAdapter.obj().toJson(writer, customScalarAdapters, value.metadata)
    }
}
