/*
 * Converts DefaultCaptionButton to and from a JSON object's caption and buttonId, both required
 * strings, using the same wire format as DefaultButtonAdapter.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * This is file-private, so it does not clash with the same-named declarations in other files of
 * this package.
 */
private val fieldNames: List<String> = listOf("caption", "buttonId")

private fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DefaultCaptionButton {
    var caption: String? = null
    var buttonId: String? = null

    // Fields are taken in whatever order they arrive; a selectName result outside 0 and 1 stops
    // reading.
    while (true) {
        when (reader.selectName(fieldNames)) {
            0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
    }

    // An absent caption or buttonId is still null here and makes checkFieldNotMissing fail.
    return DefaultCaptionButton(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        buttonId = buttonId.also { checkFieldNotMissing(it, "buttonId") }!!,
    )
}

object DefaultButtonAdapterThree : Adapter<DefaultCaptionButton> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCaptionButton =
        parse(reader, customScalarAdapters)

    /**
     * Writes field names and values only, leaving the object's braces to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCaptionButton) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonId)
    }
}
