/*
 * Builds the UpdateMessagePreview mutation, which sends a conversationId and a previewText. It
 * reads back the single String result through UpdateMessagePreviewDataAdapter into
 * UpdateMessagePreviewData.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

import graphql.adapters.UpdateMessagePreviewDataAdapter

data class UpdateMessagePreviewMutation(
    val conversationId: String,
    val previewText: String
) : Mutation<UpdateMessagePreviewData> {

    // Response adapter
    override fun adapter(): Adapter<UpdateMessagePreviewData> {
        return UpdateMessagePreviewDataAdapter.obj()
    }

    // Operation document
    override fun document(): String {
        // updateMessagePreview is selected with no sub-fields, so it returns a scalar, which is
        // why UpdateMessagePreviewData holds a plain String.
        return "mutation UpdateMessagePreview(\$conversationId: String!, \$previewText: String!) { updateMessagePreview(conversationId: \$conversationId, previewText: \$previewText) }"
    }

    // Operation id
    override fun id() = "702cea7b15555bddc22b56ac566d403ec4e434d1aa527d48a001020e0f40c812"

    override fun rootField() = compiledRoot("Mutation")

    override fun name() = "UpdateMessagePreview"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Both variables are declared String! in the document, so each is always written through
        // StringAdapter; an empty previewText is still sent unchanged.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("previewText")
        StringAdapter.toJson(writer, customScalarAdapters, previewText)
    }

}
