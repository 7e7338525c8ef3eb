package graphql.adapters

import api.ErrorsData
import api.InactiveData
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object InactiveAdapter : a_2<InactiveData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "inactive"
    )

    /**
     * Only position 0 keeps the loop going, so inactive is the sole field read, and a response
     * without it throws rather than getting a default.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): InactiveData {
        var _inactive: ErrorsData? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _inactive = b_2.d(ErrorsAdapter2, false, 1, null).a(reader, customScalarAdapters)
        }

        return InactiveData(
                inactive = _inactive ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "inactive"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: InactiveData) {
        writer.G("inactive")
        b_2.d(ErrorsAdapter2, false, 1, null).b(writer, customScalarAdapters, value.inactive)
    }
}
