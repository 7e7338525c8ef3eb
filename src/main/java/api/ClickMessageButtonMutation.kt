/*
 * Builds the sendButton mutation for one conversation and button. Apollo writes the two variables
 * through serializeVariables, sends the document or the fixed id, and decodes the reply into
 * SendButtonData with SendButtonAdapter. The reply selects the stored message through the Message
 * fragment.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.SendButtonAdapter

/**
 * Sends the user's tap on a message button; the server returns it as a message.
 */
data class ClickMessageButtonMutation(
    val conversationId: String,
    val buttonId: String
) : Mutation<SendButtonData> {
    override fun adapter(): Adapter<SendButtonData> = SendButtonAdapter.obj()

    /**
     * Apollo sends this fixed id in place of the document text when persisted queries are on.
     */
    override fun id(): String = "edecf4023b2ef0117d90c86f9b7da2053c71651859a72f26a25a171776e6eae1"

    /**
     * MESSAGE_FRAGMENT is appended because the selection spreads ...Message. GraphQL rejects a
     * spread whose fragment definition is not sent with the document.
     */
    override fun document(): String = "mutation sendButton(\$conversationId: String!, \$buttonId: String!) { sendButton(conversationId: \$conversationId, buttonId: \$buttonId) { __typename ...Message } }  " + MESSAGE_FRAGMENT

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "sendButton"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, buttonId)
    }
}
