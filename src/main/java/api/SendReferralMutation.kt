/*
 * Builds the sendReferral mutation from a conversation id and a referral id. Apollo writes both as
 * String variables, posts the document or its fixed id, and decodes the reply into
 * SendReferralData with SendReferralDataAdapter. The selection spreads ...Message, so the fragment
 * text travels with the document.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.SendReferralDataAdapter

/**
 * Sends the referral the chat was opened with; the server returns it as a message.
 */
data class SendReferralMutation(
    val conversationId: String,
    val referralId: String
) : Mutation<SendReferralData> {
    override fun adapter(): Adapter<SendReferralData> = SendReferralDataAdapter.obj()

    override fun id(): String = "0e2c7b19dd42cb1862f489e3f52609a9fdba2cf1e16d94f98ce42f4ae5c3d63a"

    /**
     * The fragment definition is concatenated here because the server needs it to resolve the
     * ...Message spread.
     */
    override fun document(): String = "mutation sendReferral(\$conversationId: String!, \$referralId: String!) { sendReferral(conversationId: \$conversationId, referralId: \$referralId) { __typename ...Message } }  " + MESSAGE_FRAGMENT

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "sendReferral"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("referralId")
        StringAdapter.toJson(writer, customScalarAdapters, referralId)
    }
}
