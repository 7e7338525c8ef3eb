/*
 * Decodes a newMessage object by taking its __typename and then handing the same object to
 * MessageAdapter.readMessage for the message fields. Encoding writes __typename and then lets
 * writeMessage add the message fields to that same object. It depends on receiving a buffered
 * reader, which NewMessageFieldAdapter supplies through obj(true).
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.NewMessage
import app.messages.MessageAdapter

object NewMessageAdapter : Adapter<NewMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewMessage {
        var typeName: String? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewinding returns the buffered reader to the start of the object, so readMessage begins
        // at the first field no matter where the __typename scan stopped.
        reader.rewind()

        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return NewMessage(
                __typename = typeName.also { checkFieldNotMissing(it, "__typename") }!!,
                message = message,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewMessage) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
