package graphql.adapters

import api.Metadata
import api.MetadataData
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object MetadataFieldAdapter : a_2<MetadataData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "metadata"
    )

    /**
     * metadata is required, so a missing key throws after the loop. If the key repeats, only the
     * last parsed value is kept.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): MetadataData {
        var _metadata: Metadata? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _metadata = b_2.d(MetadataAdapter, false, 1, null).a(reader, customScalarAdapters)
        }

        return MetadataData(
                metadata = _metadata ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "metadata"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: MetadataData) {
        writer.G("metadata")
        b_2.d(MetadataAdapter, false, 1, null).b(writer, customScalarAdapters, value.metadata)
    }
}
