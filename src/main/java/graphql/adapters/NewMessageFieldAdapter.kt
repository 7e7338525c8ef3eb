package graphql.adapters

import api.NewMessage
import api.NewMessageData
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object NewMessageFieldAdapter : a_2<NewMessageData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "newMessage"
    )

    /**
     * newMessage is required, so a missing key throws after the loop. A repeated key keeps only
     * the last value read.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): NewMessageData {
        var _newMessage: NewMessage? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _newMessage = b_2.c(NewMessageAdapter, true).a(reader, customScalarAdapters)
        }

        return NewMessageData(
                newMessage = _newMessage ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "newMessage"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: NewMessageData) {
        writer.G("newMessage")
        b_2.c(NewMessageAdapter, true).b(writer, customScalarAdapters, value.newMessage)
    }
}
