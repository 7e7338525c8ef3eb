/*
 * Converts the Message fragment's payload union between JSON and Payload. fromJson reads
 * __typename, then tests each variant's type condition against it. For each condition that holds,
 * it rewinds the reader and hands the object to that variant's reader. Variants with one string
 * field are read through readSingle; the templates go to their own adapters. toJson writes the
 * same field names back but never opens or closes the object, so the caller must frame it.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads the payload union of the Message fragment. __typename is read first; then each inline
 * fragment whose type condition matches is read from the rewound object, so the reader must be
 * buffered (obj(true)). Variants that do not match stay null.
 */
object PayloadAdapter : Adapter<Payload> {
    /**
     * A one-entry list, so selectName reports index 0 only for the __typename key.
     */
    private val typenameField = listOf("__typename")

    /**
     * Evaluates the possible-types condition of type for the read typename, using the operation's
     * variables; true means that variant's fragment applies to this payload.
     */
    private fun matches(type: String, typename: String, customScalarAdapters: CustomScalarAdapters) =
        possibleTypes(type).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)

    /** Reads one required string field of a one-field fragment. */
    private fun readSingle(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, name: String): String? {
        var value: String? = null
        // The loop stops at the first name selectName does not report as index 0. A repeated key
        // keeps its last value, and an absent key leaves null for the caller to check.
        while (reader.selectName(listOf(name)) == 0) value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        return value
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Payload {
        var typename: String? = null
        // Reads __typename; the check below throws, naming the field, when none was found.
        while (reader.selectName(typenameField) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
        checkFieldNotMissing(typename, "__typename")
        val type = typename!!
        // A matching variant rewinds to the object's start before reading, so each variant sees
        // every field again and more than one variant can be filled from one object. A variant
        // whose condition fails is never read and stays null.
        fun <T> on(name: String, read: () -> T): T? =
            if (matches(name, type, customScalarAdapters)) { reader.rewind(); read() } else null
        val csa = customScalarAdapters
        // For example, with __typename Text and the Text condition holding, onText gets a
        // TextValue built from the required value field.
        return Payload(
            __typename = type,
            onText = on("Text") { TextValue(readSingle(reader, csa, "value").also { checkFieldNotMissing(it, "value") }!!) },
            onFile = on("File") { FileAdapter.readFile(reader, csa) },
            onButton = on("Button") { ButtonId(readSingle(reader, csa, "buttonId").also { checkFieldNotMissing(it, "buttonId") }!!) },
            onUrlButtonTemplate = on("UrlButtonTemplate") { MessageCaptionUrlAdapter.readMessageCaptionUrl(reader, csa) },
            onCallButtonTemplate = on("CallButtonTemplate") { CallButtonTemplateAdapter.fromReader(reader, csa) },
            onQuickButtonsTemplate = on("QuickButtonsTemplate") { MessageListParserAdapter.fromJson(reader, csa) },
            onPersistentButtonsTemplate = on("PersistentButtonsTemplate") { MessageWithButtonsParserAdapter.fromJson(reader, csa) },
            onImageTemplate = on("ImageTemplate") { MediaAdapter.readMedia(reader, csa) },
            onCarouselTemplate = on("CarouselTemplate") { CarouselTemplateAdapter.fromReader(reader, csa) },
            onTypingOn = on("TypingOn") { TypingOn(readSingle(reader, csa, "placeholder")) },
            onLocationTemplate = on("LocationTemplate") { LocationTemplate(readSingle(reader, csa, "message").also { checkFieldNotMissing(it, "message") }!!) },
            onLocation = on("Location") { LocationAdapter.readLocation(reader, csa) },
            onVideoTemplate = on("VideoTemplate") { UrlButtonsAdapter.readUrlButtons(reader, csa) },
            onAudioTemplate = on("AudioTemplate") { AudioTemplate(readSingle(reader, csa, "url").also { checkFieldNotMissing(it, "url") }!!) },
            onAnnouncement = on("Announcement") { AnnouncementAdapter.fromReader(reader, csa) },
        )
    }

    /**
     * Writes __typename and then the fields of each variant that is set, flat beside it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Payload) {
        val csa = customScalarAdapters
        // Writes a name and a nullable string, so a null text goes out as JSON null.
        fun field(name: String, text: String?) {
            writer.name(name)
            NullableStringAdapter.toJson(writer, csa, text)
        }
        // __typename is written first, ahead of every variant's fields.
        field("__typename", value.__typename)
        value.onText?.let { field("value", it.value) }
        // File, ImageTemplate and the button templates write their own fields, flat into this same
        // object.
        value.onFile?.let { FileAdapter.writeFile(writer, csa, it) }
        value.onButton?.let { field("buttonId", it.buttonId) }
        value.onUrlButtonTemplate?.let { field("message", it.message); field("caption", it.caption); field("url", it.url) }
        value.onCallButtonTemplate?.let { field("message", it.message); field("caption", it.caption); field("phoneNumber", it.phoneNumber) }
        value.onQuickButtonsTemplate?.let { MessageListParserAdapter.toJson(writer, csa, it) }
        value.onPersistentButtonsTemplate?.let { MessageWithButtonsParserAdapter.toJson(writer, csa, it) }
        value.onImageTemplate?.let { MediaAdapter.writeMedia(writer, csa, it) }
        // ratio goes out as its raw value, and only elements that are CardAdapter.Card are written
        // into the list.
        value.onCarouselTemplate?.let {
            field("ratio", it.ratio.rawValue)
            writer.name("elements")
            CardAdapter.obj().list().toJson(writer, csa, it.elements.filterIsInstance<CardAdapter.Card>())
        }
        value.onTypingOn?.let { field("placeholder", it.placeholder) }
        value.onLocationTemplate?.let { field("message", it.message) }
        // The coordinates are numbers, so they go through DoubleAdapter rather than field().
        value.onLocation?.let {
            writer.name("latitude")
            DoubleAdapter.toJson(writer, csa, it.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, csa, it.longitude)
        }
        // The buttons are written as a list of objects through ActionButtonAltAdapter.
        value.onVideoTemplate?.let {
            field("url", it.url)
            writer.name("buttons")
            ActionButtonAltAdapter.obj(true).list().toJson(writer, csa, it.buttons)
        }
        value.onAudioTemplate?.let { field("url", it.url) }
        // The visibility goes out as its raw value string, next to the announcement text.
        value.onAnnouncement?.let { field("text", it.text); field("visibility", it.visibility.rawValue) }
    }
}
