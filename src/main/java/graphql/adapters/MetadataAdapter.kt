package graphql.adapters

import api.Metadata
import c4.f_2
import c4.g_2
import errors.MetadataErrorAdapter
import Y3.a_2
import Y3.b_2
import Y3.r_2

object MetadataAdapter : a_2<Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "errors"
    )

    /**
     * __typename is required but errors is optional. Without errors the result carries null, and
     * individual list entries may also be null.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): Metadata {
        var _typename: String? = null
        var _errors: List<MetadataError?>? = null
        // Position 0 is __typename and 1 is errors, matching RESPONSE_NAMES. Any other result ends
        // the loop.
        while (true) {
            when (reader.v1(RESPONSE_NAMES)) {
                0 -> _typename = b_2.a.a(reader, customScalarAdapters)
                1 -> _errors = b_2.b(b_2.a(MetadataErrorAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return Metadata(
                typename = _typename ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "__typename"),
                errors = _errors,
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: Metadata) {
        writer.G("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)

        writer.G("errors")
        b_2.b(b_2.a(MetadataErrorAdapter)).b(writer, customScalarAdapters, value.errors)
    }
}
