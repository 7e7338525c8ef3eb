package graphql.adapters

import api.MessageNode
import c4.f_2
import c4.g_2
import app.messages.MessageAdapter
import Y3.a_2
import Y3.b_2
import Y3.r_2

object TypedNodeAdapter : a_2<MessageNode> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun a(reader: f_2, customScalarAdapters: r_2): MessageNode {
        var typename: String? = null

        while (reader.v1(RESPONSE_NAMES) == 0) {
            typename = b_2.a.a(reader, customScalarAdapters)
        }
        reader.o()

        // The message fields are read from the same reader after the __typename loop, so this
        // order matters. A missing __typename throws only after readMessage has run.
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return MessageNode(
                typename = typename ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "__typename"),
                message = message,
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: MessageNode) {
        writer.G("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
