/*
 * Converts CallAction to and from a JSON object's caption and phoneNumber, both required strings.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Index 0 is caption and index 1 is phoneNumber for the selectName calls in parse.
 */
private val fieldNames: List<String> = listOf(
    "caption",
    "phoneNumber",
)

private fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CallAction {
    var caption: String? = null
    var phoneNumber: String? = null

    // Reads fields in any order until selectName yields something other than 0 or 1.
    while (true) {
        when (reader.selectName(fieldNames)) {
            0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }

    // A null caption or phoneNumber means the key never appeared, and checkFieldNotMissing fails
    // on it.
    return CallAction(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        phoneNumber = phoneNumber.also { checkFieldNotMissing(it, "phoneNumber") }!!,
    )
}

object PhoneButtonAdapter : Adapter<CallAction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallAction =
        parse(reader, customScalarAdapters)

    /**
     * Writes only the two name-value pairs; the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallAction) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
