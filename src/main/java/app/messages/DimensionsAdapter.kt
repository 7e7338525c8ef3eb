/*
 * Reads and writes Dimensions as two required integer fields, width and height; SizeAdapter uses
 * the same format.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DimensionsAdapter : Adapter<Dimensions> {
    /**
     * The positions here are the indices that selectName returns to the when below.
     */
    val fieldNames: List<String> = listOf(
        "width",
        "height",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Dimensions {
        var width: Int? = null
        var height: Int? = null

        // For {"width":640,"height":480} the loop fills both locals, then ends on the next
        // selectName result.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If height were absent, checkFieldNotMissing would fail on it instead of returning a
        // Dimensions.
        return Dimensions(
            width = width.also { checkFieldNotMissing(it, "width") }!!,
            height = height.also { checkFieldNotMissing(it, "height") }!!,
        )
    }

    /**
     * Writes width before height, without opening an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dimensions) {
        writer.name("width")
        IntAdapter.toJson(writer, customScalarAdapters, value.width)
        writer.name("height")
        IntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
}
