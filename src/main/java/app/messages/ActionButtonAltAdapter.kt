/*
 * Maps JSON to an ActionButtonSet and back, using __typename to decide which of its three variant
 * fields to fill. fromJson selects just __typename and checks it against each variant's type name.
 * For the match it rewinds and delegates to that variant's reader, and the other variant fields
 * stay null. toJson emits __typename and then the caption plus the variant-specific key of every
 * present variant.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads and writes an action button; each variant is filled only when its type condition matches __typename.
 */
object ActionButtonAltAdapter: Adapter<ActionButtonSet> {
    val experienceFields = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonSet {
        var __typename: String? = null
        var actionButtonDefault: AltCaptionButton? = null
        var actionButtonUrl: CaptionUrlThree? = null
        var actionButtonCall: CallActionThree? = null
        // The loop exits as soon as selectName returns anything but 0, which leaves the remaining
        // members for the variant readers.
        loop@while (true) {
            when(reader.selectName(experienceFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing __typename is an error, since the choice of variant depends on it.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // Type names are distinct, so at most one branch matches; for example "ActionButtonCall"
        // sets only actionButtonCall.
        if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Each variant parser is preceded by reader.rewind(). Keep that pair together when adding a
            // variant.
            reader.rewind()
            // The preceding rewind lets this reader start at the object's first member instead of
            // after __typename, so the reader must support rewinding.
            actionButtonDefault = ActionButtonDefaultAdapter.readActionButtonDefault(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            actionButtonUrl = UrlAltButtonAdapter.readUrlAltButton(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            actionButtonCall = CallButtonAltAdapter.readCallButton(reader, customScalarAdapters)
        }
        return ActionButtonSet(__typename!!, actionButtonDefault, actionButtonUrl, actionButtonCall)
    }

    /**
     * There is no beginObject or endObject here; the caller must wrap these members in an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButtonSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // buttonId, url and phoneNumber each follow the shared caption key of their variant.
        value.actionButtonDefault?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("buttonId")
            StringAdapter.toJson(writer, customScalarAdapters, it.buttonId)
        }
        value.actionButtonUrl?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, it.url)
        }
        value.actionButtonCall?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, it.phoneNumber)
        }
    }
}
