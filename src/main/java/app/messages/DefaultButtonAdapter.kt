/*
 * Converts DefaultActionOne to and from a JSON object's caption and buttonId, both required
 * strings.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * This is private to the file, so other files in the package can declare their own fieldNames and
 * parse.
 */
private val fieldNames: List<String> = listOf("caption", "buttonId")

private fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DefaultActionOne {
    var caption: String? = null
    var buttonId: String? = null

    // selectName returns 0 for caption and 1 for buttonId; any other value ends the loop.
    while (true) {
        when (reader.selectName(fieldNames)) {
            0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }

    // For {"caption":"OK"} with no buttonId, buttonId stays null and checkFieldNotMissing fails.
    return DefaultActionOne(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        buttonId = buttonId.also { checkFieldNotMissing(it, "buttonId") }!!,
    )
}

object DefaultButtonAdapter : Adapter<DefaultActionOne> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultActionOne =
        parse(reader, customScalarAdapters)

    /**
     * Only names and values are written; the caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultActionOne) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonId)
    }
}
