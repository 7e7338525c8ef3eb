package graphql.adapters

import api.ErrorsData
import c4.f_2
import c4.g_2
import errors.ErrorItemAdapter
import Y3.a_2
import Y3.b_2
import Y3.r_2

object ErrorsAdapter2 : a_2<ErrorsData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "errors"
    )

    /**
     * Unlike most adapters here, errors is optional: a missing key leaves it null instead of
     * throwing, and list items may themselves be null.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): ErrorsData {
        var _errors: List<ErrorItem?>? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _errors = b_2.b(b_2.a(ErrorItemAdapter)).a(reader, customScalarAdapters)
        }

        return ErrorsData(
                errors = _errors,
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: ErrorsData) {
        writer.G("errors")
        b_2.b(b_2.a(ErrorItemAdapter)).b(writer, customScalarAdapters, value.errors)
    }
}
