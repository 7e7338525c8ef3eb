package api

import Y3.D_2
import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.g_2
import graphql.adapters.UpdateMessagePreviewDataAdapter

/**
 * Both variables are declared String! in the document, so both are always written, conversationId
 * first and then previewText.
 */
data class UpdateMessagePreviewMutation(
    val conversationId: String,
    val previewText: String
) : D_2<UpdateMessagePreviewData> {

    // Response adapter
    override fun a(): a_2<UpdateMessagePreviewData> {
        return b_2.d(UpdateMessagePreviewDataAdapter)
    }

    // Operation document
    override fun c(): String {
        // The mutation selects no subfields, so its result is a scalar.
        return "mutation UpdateMessagePreview(\$conversationId: String!, \$previewText: String!) { updateMessagePreview(conversationId: \$conversationId, previewText: \$previewText) }"
    }

    // Operation id
    override fun b() = "702cea7b15555bddc22b56ac566d403ec4e434d1aa527d48a001020e0f40c812"

    override fun name() = "UpdateMessagePreview"

    // Writes the operation variables
    override fun d(writer: g_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
        writer.G("conversationId")
        b_2.a.b(writer, customScalarAdapters, conversationId)
        writer.G("previewText")
        b_2.a.b(writer, customScalarAdapters, previewText)
    }

}
