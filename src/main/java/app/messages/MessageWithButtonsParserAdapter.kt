/*
 * Converts PersistentButtonsTemplate to and from JSON: a required message and a required buttons
 * array of ActionButtonGroupA elements handled by ActionButtonAdapter.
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
 * This is private to the file; the position of each name is the index selectName returns.
 */
private val fieldNames: List<String> =
    listOf("message", "buttons")

private fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PersistentButtonsTemplate {
    var message: String? = null
    var quickButtons: List<ActionButtonGroupA>? = null

    while (true) {
        when (reader.selectName(fieldNames)) {
            0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) buffers each array element's object before ActionButtonAdapter reads it;
            // quickButtons holds the resulting list.
            1 -> quickButtons = ActionButtonAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            else -> break
        }
    }

    // Both fields are required: if either never appeared, checkFieldNotMissing fails rather than
    // building the template.
    return PersistentButtonsTemplate(
        message = message.also { checkFieldNotMissing(it, "message") }!!,
        buttons = quickButtons.also { checkFieldNotMissing(it, "buttons") }!!,
    )
}

object MessageWithButtonsParserAdapter : Adapter<PersistentButtonsTemplate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersistentButtonsTemplate  =
        parse(reader, customScalarAdapters)

    /**
     * message is written before buttons, and buttons go through the same buffered wrapper used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersistentButtonsTemplate) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("buttons")
        ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
    }
}
