/*
 * Decodes and encodes an ImageTemplate: url and a buttons list are required, while dimensions is
 * optional. Each button goes through ActionButtonAdapter2 inside a buffered object adapter.
 * readMedia and writeMedia use the same adapter chains, so the written JSON has the shape
 * readMedia accepts.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.checkFieldNotMissing

abstract class MediaAdapter: Adapter<ImageTemplate> {
    companion object {
        fun readMedia(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageTemplate {
            var url: String? = null
            var dimensions: Dimensions? = null
            var buttons: List<ActionButtonGroupB>? = null
            loop@while (true) {
                when(reader.selectName(mediaFields)) {
                    0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    // SizeAdapter is wrapped nullable, so a JSON null leaves dimensions null
                    // without a missing check.
                    1 -> dimensions = SizeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each button object so ActionButtonAdapter2 can rewind
                    // after reading __typename.
                    2 -> buttons = ActionButtonAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> return ImageTemplate(
                        url = url.also { checkFieldNotMissing(it, "url") }!!,
                        dimensions = dimensions,
                        buttons = buttons.also { checkFieldNotMissing(it, "buttons") }!!
                    )
                }
            }
        }

        fun writeMedia(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageTemplate) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("dimensions")
            SizeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dimensions)
            // An empty list is written as []; the list adapter is not nullable, so buttons itself
            // must be present.
            writer.name("buttons")
            ActionButtonAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
        }

        val mediaFields = listOf(
            "url",
            "dimensions",
            "buttons"
        )
    }
}
