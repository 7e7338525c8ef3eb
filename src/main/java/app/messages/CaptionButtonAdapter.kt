/*
 * Reads and writes a Button's caption and buttonId as JSON fields, both required strings; callers
 * wrap it with obj(), so the object's braces are handled outside this adapter.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CaptionButtonAdapter : Adapter<Button> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches below match
     * on that index.
     */
    val fieldNames: List<String> = listOf(
        "caption",
        "buttonId",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Button {
        var caption: String? = null
        var buttonId: String? = null

        while (true) {
            // Any index other than 0 or 1 ends the loop.
            when (reader.selectName(fieldNames)) {
                0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A field that never appeared is still null here, and checkFieldNotMissing fails on it
        // before !! runs.
        return Button(
            caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
            buttonId = buttonId.also { checkFieldNotMissing(it, "buttonId") }!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Button) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonId)
    }
}
