package graphql.adapters

import api.WidgetConfigData2
import c4.f_2
import c4.g_2
import types.Status
import Y3.a_2
import Y3.b_2
import Y3.r_2

/**
 * The when branches use positions in RESPONSE_NAMES, 0 for status and 1 for whitelabel, so
 * reordering the list means reordering the branches.
 */
object StatusWhitelabelAdapter : a_2<WidgetConfigData2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "status",
        "whitelabel"
    )

    override fun a(reader: f_2, customScalarAdapters: r_2): WidgetConfigData2 {
        var _status: Status? = null
        var _whitelabel: Boolean? = null
        while (true) {
            when (reader.v1(RESPONSE_NAMES)) {
                0 -> {
                    // A null status fails here with a NullPointerException, not through the
                    // missing-field error below.
                    val rawValue = reader.I()!!
                    // raw values without a matching constant map to UNKNOWN__
                    _status = Status.entries.firstOrNull { it.rawValue == rawValue } ?: Status.UNKNOWN__
                }
                1 -> _whitelabel = b_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return WidgetConfigData2(
                status = _status ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "status"),
                whitelabel = _whitelabel ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "whitelabel"),
                )
    }

    /**
     * A status read as UNKNOWN__ is written back as UNKNOWN__'s own raw value, not the original
     * string.
     */
    override fun b(writer: g_2, customScalarAdapters: r_2, value: WidgetConfigData2) {
        writer.G("status")
        writer.K(value.status.rawValue)

        writer.G("whitelabel")
        b_2.f.b(writer, customScalarAdapters, value.whitelabel)
    }
}
