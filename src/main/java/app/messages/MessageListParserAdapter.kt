/*
 * Converts QuickButtonsTemplate to and from JSON: a required message string and a required buttons
 * array whose elements CaptionButtonAdapter handles.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * This list is file-private; index 0 is message and index 1 is buttons for selectName.
 */
private val fieldNames: List<String> =
    listOf("message", "buttons")

private fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : QuickButtonsTemplate {
    var message: String? = null
    var quickButtons: List<Button>? = null

    while (true) {
        when (reader.selectName(fieldNames)) {
            0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj() opens and closes each element's object around CaptionButtonAdapter, which
            // reads only the fields; list() repeats that over the array.
            1 -> quickButtons = CaptionButtonAdapter.obj().list().fromJson(reader, customScalarAdapters)
            else -> break
        }
    }

    // An empty array is kept as an empty list, but a missing buttons key leaves null and
    // checkFieldNotMissing fails.
    return QuickButtonsTemplate(
        message = message.also { checkFieldNotMissing(it, "message") }!!,
        buttons = quickButtons.also { checkFieldNotMissing(it, "buttons") }!!,
    )
}

object MessageListParserAdapter : Adapter<QuickButtonsTemplate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickButtonsTemplate  =
        parse(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuickButtonsTemplate) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("buttons")
        // This uses the same obj().list() chain as parsing, so the output reads back through
        // parse.
        CaptionButtonAdapter.obj().list().toJson(writer, customScalarAdapters, value.buttons)
    }
}
