/*
 * Maps the object holding a required sendButton field to SendButtonData, reading and writing the
 * nested value through TypedObjectAdapter.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendButton
import api.SendButtonData

object SendButtonAdapter : Adapter<SendButtonData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "sendButton"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendButtonData {
        var _sendButton: SendButton? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // obj(true) buffers the nested object before TypedObjectAdapter sees it, so that
            // adapter receives a reader that can be rewound to the object's start.
            _sendButton = TypedObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }

        // The field is mandatory: an absent sendButton throws here.
        return SendButtonData(
                sendButton = _sendButton.also { checkFieldNotMissing(it, "sendButton") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendButtonData) {
        writer.name("sendButton")
        TypedObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendButton)
    }
}
