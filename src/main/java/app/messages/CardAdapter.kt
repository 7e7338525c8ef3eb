/*
 * Parses and writes carousel cards: a title, an optional subtitle and image URL, and a list of
 * buttons whose elements go through ActionButtonVariantAdapter.
 */
package app.messages

import com.apollographql.apollo3.api.checkFieldNotMissing

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CardAdapter : Adapter<CardAdapter.Card> {
    /**
     * One element of a carousel: a card with an optional subtitle and image, and its buttons.
     */
    data class Card(
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
        val buttons: List<ActionButtonGroupC>,
    )

    /**
     * The indices 0 to 3 returned by selectName map to these names in this order.
     */
    val fieldNames: List<String> = listOf(
        "title",
        "subtitle",
        "imageUrl",
        "buttons",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Card {
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var buttons: List<ActionButtonGroupC>? = null

        /**
         * Fields may arrive in any order; each match fills its local, and any other result ends
         * the loop.
         */
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each button object before ActionButtonVariantAdapter reads it,
                // and list() applies that to every array element.
                3 -> buttons = ActionButtonVariantAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        /**
         * title and buttons must have appeared, or checkFieldNotMissing fails; an absent subtitle
         * or imageUrl simply stays null.
         */
        return Card(
            title = title.also { checkFieldNotMissing(it, "title") }!!,
            subtitle = subtitle,
            imageUrl = imageUrl,
            buttons = buttons.also { checkFieldNotMissing(it, "buttons") }!!,
        )
    }

    /**
     * All four names are written every time, and a null subtitle or imageUrl is written as an
     * explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("buttons")
        // This uses the same buffered wrapper as fromJson, so writing mirrors reading.
        ActionButtonVariantAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
    }
}
