/*
 * Maps an object with a required status enum and a required whitelabel boolean to
 * WidgetConfigData2. It accepts the two fields in either order and always writes both.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.WidgetConfigData2
import types.Status

object StatusWhitelabelAdapter : Adapter<WidgetConfigData2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "status",
        "whitelabel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetConfigData2 {
        var _status: Status? = null
        var _whitelabel: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The !! makes a JSON null here fail at once, rather than reaching
                    // checkFieldNotMissing below.
                    val rawValue = reader.nextString()!!
                    // raw values without a matching constant map to UNKNOWN__
                    _status = Status.entries.firstOrNull { it.rawValue == rawValue } ?: Status.UNKNOWN__
                }
                1 -> _whitelabel = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and whichever is absent is the one named in the failure.
        return WidgetConfigData2(
                status = _status.also { checkFieldNotMissing(it, "status") }!!,
                whitelabel = _whitelabel.also { checkFieldNotMissing(it, "whitelabel") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetConfigData2) {
        writer.name("status")
        // Only the enum constant is kept, so a status read from an unrecognised string is written
        // back as UNKNOWN__'s own rawValue, not as the original text.
        writer.value(value.status.rawValue)

        writer.name("whitelabel")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.whitelabel)
    }
}
