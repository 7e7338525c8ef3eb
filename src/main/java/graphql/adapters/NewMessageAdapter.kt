package graphql.adapters

import api.NewMessage
import c4.f_2
import c4.g_2
import app.messages.MessageAdapter
import Y3.a_2
import Y3.b_2
import Y3.r_2

object NewMessageAdapter : a_2<NewMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun a(reader: f_2, customScalarAdapters: r_2): NewMessage {
        var typeName: String? = null

        while (reader.v1(RESPONSE_NAMES) == 0) {
            typeName = b_2.a.a(reader, customScalarAdapters)
        }
        reader.o()

        // Message fields are read from the same reader only after the __typename loop. A missing
        // __typename is reported after readMessage returns, so readMessage failures surface first.
        val message = MessageAdapter.readMessage(reader, customScalarAdapters)

        return NewMessage(
                typeName = typeName ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "__typename"),
                message = message,
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: NewMessage) {
        writer.G("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typeName)

        MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
}
