/*
 * Despite its name this is a mutation. It sends sendFile with a conversation id and a file id, and
 * SendFileDataAdapter reads the returned object into SendFileData. The file's content is not part
 * of this request, only its id. The message is selected through the Message fragment, so
 * MESSAGE_FRAGMENT is appended to the document.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.SendFileDataAdapter

/**
 * Sends an uploaded file as a message; fileId is the id the upload returned.
 */
data class SendFileDataQuery(
    val conversationId: String,
    val fileId: String
) : Mutation<SendFileData> {
    override fun adapter(): Adapter<SendFileData> = SendFileDataAdapter.obj()

    override fun id(): String = "3fb9f583184fdf4c87591c8941606c4c6819672d9df8258977b2f137e2313874"

    override fun document(): String = "mutation sendFile(\$conversationId: String!, \$fileId: String!) { sendFile(conversationId: \$conversationId, fileId: \$fileId) { __typename ...Message } }  " + MESSAGE_FRAGMENT

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "sendFile"

    /**
     * Both variables are non-null Strings in the document, and they are written in the order it
     * declares them.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("fileId")
        StringAdapter.toJson(writer, customScalarAdapters, fileId)
    }
}
