/*
 * Reads and writes Dimensions as required integer width and height, in the same format as
 * DimensionsAdapter, so each adapter can read the other's output.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SizeAdapter : Adapter<Dimensions> {
    /**
     * selectName returns 0 for width and 1 for height, matching the when branches.
     */
    val fieldNames: List<String> = listOf(
        "width",
        "height",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Dimensions {
        var width: Int? = null
        var height: Int? = null

        // The keys may come in either order; any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For {"width":0} height stays null, so checkFieldNotMissing fails, while zero itself is
        // accepted as a width.
        return Dimensions(
            width = width.also { checkFieldNotMissing(it, "width") }!!,
            height = height.also { checkFieldNotMissing(it, "height") }!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dimensions) {
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
