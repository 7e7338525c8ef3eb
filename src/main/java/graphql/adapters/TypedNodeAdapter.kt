/*
 * Decodes a message node by reading its __typename, rewinding, and letting
 * MessageAdapter.readMessage read the message fields from the same object. Encoding writes
 * __typename and the message fields into one object. It needs the buffered reader that NodeAdapter
 * supplies through obj(true).
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.MessageNode
import app.messages.MessageAdapter

object TypedNodeAdapter : Adapter<MessageNode> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageNode {
        var typename: String? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewinding puts the reader back at the first field of the buffered node, so readMessage
        // scans the whole object rather than continuing from where the __typename loop stopped.
        reader.rewind()

        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return MessageNode(
                __typename = typename.also { checkFieldNotMissing(it, "__typename") }!!,
                message = message,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageNode) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
