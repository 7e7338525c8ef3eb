package graphql.adapters

import api.SendButton
import api.SendButtonData
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object SendButtonAdapter : a_2<SendButtonData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "sendButton"
    )

    /**
     * sendButton is required, so a missing key throws after the loop. A repeated key keeps only
     * the last value read.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): SendButtonData {
        var _sendButton: SendButton? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _sendButton = b_2.c(TypedObjectAdapter, true).a(reader, customScalarAdapters)
        }

        return SendButtonData(
                sendButton = _sendButton ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "sendButton"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: SendButtonData) {
        writer.G("sendButton")
        b_2.c(TypedObjectAdapter, true).b(writer, customScalarAdapters, value.sendButton)
    }
}
