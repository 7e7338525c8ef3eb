/*
 * Maps the object holding a required newMessage field to NewMessageData.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.NewMessage
import api.NewMessageData

object NewMessageFieldAdapter : Adapter<NewMessageData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "newMessage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewMessageData {
        var _newMessage: NewMessage? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // obj(true) buffers the whole newMessage object before NewMessageAdapter runs, which
            // is what lets that adapter rewind and read the same fields a second time.
            _newMessage = NewMessageAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }

        return NewMessageData(
                newMessage = _newMessage.also { checkFieldNotMissing(it, "newMessage") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewMessageData) {
        writer.name("newMessage")
        // Writing uses the same buffered wrapper, so the nested object's braces are handled
        // outside NewMessageAdapter.
        NewMessageAdapter.obj(true).toJson(writer, customScalarAdapters, value.newMessage)
    }
}
