/*
 * Converts an action button between JSON and ActionButtonGroupC, picking the variant from
 * __typename. fromJson scans only for __typename. Each type condition that holds then triggers a
 * rewind and a full read by that variant's parser, and the unmatched variants stay null. toJson
 * writes __typename and the caption and specific key of each non-null variant.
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
object ActionButtonVariantAdapter: Adapter<ActionButtonGroupC> {
    val actionFields = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonGroupC {
        var __typename: String? = null
        var defaultAction: DefaultCaptionButton? = null
        var urlAction: CaptionUrlTwo? = null
        var callAction: CallActionTwo? = null
        // Stops on the first selectName result other than 0, so nothing beyond __typename is
        // consumed here.
        loop@while (true) {
            when(reader.selectName(actionFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The type name is mandatory because every variant decision below depends on it.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // Every condition names a single distinct type, so __typename "ActionButtonDefault" fills
        // only defaultAction, and an unknown type returns a group with all variants null.
        if (possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Each variant parser is preceded by reader.rewind(). Keep that pair together when adding a
            // variant.
            reader.rewind()
            defaultAction = DefaultButtonAdapterThree.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            // After the rewind the variant reader starts at the object's first member, not where
            // the __typename scan stopped.
            urlAction = CaptionLinkAdapter.readCaptionLink(reader, customScalarAdapters)
        }
        if (possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            callAction = CallActionButtonVariantAdapter.readCallAction(reader, customScalarAdapters)
        }
        return ActionButtonGroupC(__typename!!, defaultAction, urlAction, callAction)
    }

    /**
     * Writes members without enclosing braces; wrapping them in an object is up to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButtonGroupC) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.defaultAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("buttonId")
            StringAdapter.toJson(writer, customScalarAdapters, it.buttonId)
        }
        value.urlAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, it.url)
        }
        // callAction contributes caption and phoneNumber.
        value.callAction?.let {
            writer.name("caption")
            StringAdapter.toJson(writer, customScalarAdapters, it.caption)
            writer.name("phoneNumber")
            StringAdapter.toJson(writer, customScalarAdapters, it.phoneNumber)
        }
    }
}
