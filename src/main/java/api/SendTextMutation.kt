/*
 * Builds the sendText mutation from a conversation id and the user's text. Apollo writes both as
 * variables, sends the document or its fixed id, and decodes the returned message into
 * SendTextData with SendTextDataAdapter. The message is selected through the Message fragment,
 * which is appended to the document.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.SendTextDataAdapter

/**
 * Sends a text from the user; the server stores it and returns it as a message.
 */
data class SendTextMutation(
    val conversationId: String,
    val text: String
) : Mutation<SendTextData> {
    override fun adapter(): Adapter<SendTextData> = SendTextDataAdapter.obj()

    override fun id(): String = "b346c42dbbcbf63397201598fe264ecde48cf7426953aa15501eec825b59e322"

    override fun document(): String = "mutation sendText(\$conversationId: String!, \$text: String!) { sendText(conversationId: \$conversationId, text: \$text) { __typename ...Message } }  " + MESSAGE_FRAGMENT

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "sendText"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        // The text is sent as a JSON string variable, so the writer escapes quotes and line breaks
        // and the document itself never changes.
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, text)
    }
}
