package graphql.adapters

import api.MessagesData
import api.MessagesConnection
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object MessagesAdapter : a_2<MessagesData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "messages"
    )

    /**
     * messages is required, so a missing key throws a missing-field error naming messages. If the
     * key repeats, the last value read wins.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): MessagesData {
        var _messages: MessagesConnection? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _messages = b_2.d(ConnectionAdapter, false, 1, null).a(reader, customScalarAdapters)
        }

        return MessagesData(
                messages = _messages ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "messages"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: MessagesData) {
        writer.G("messages")
        b_2.d(ConnectionAdapter, false, 1, null).b(writer, customScalarAdapters, value.messages)
    }
}
