package graphql.adapters

import api.ReadMutationData
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object ReadAdapter : a_2<ReadMutationData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "read"
    )

    /**
     * read is a required string, so a response without it throws after the loop instead of
     * yielding a default.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): ReadMutationData {
        var _read: String? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _read = b_2.a.a(reader, customScalarAdapters)
        }

        return ReadMutationData(
                read = _read ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "read"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: ReadMutationData) {
        writer.G("read")
        b_2.a.b(writer, customScalarAdapters, value.read)
    }
}
