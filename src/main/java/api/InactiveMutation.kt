/*
 * Builds the inactive mutation for one conversation id. Apollo writes that single variable, sends
 * the document or its fixed id, and decodes the reply into InactiveData with InactiveAdapter. Only
 * the errors field is selected, so the reply tells a caller no more than which error codes the
 * server reported.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.InactiveAdapter

/**
 * Tells the server the user left the conversation's screen.
 */
data class InactiveMutation(
    val conversationId: String
) : Mutation<InactiveData> {
    override fun adapter(): Adapter<InactiveData> = InactiveAdapter.obj()

    override fun id(): String = "7575864a78322e45ce566cef21f41603cd4b03a6f72263346bddb88e62719878"

    override fun document(): String = "mutation inactive(\$conversationId: String!) { inactive(conversationId: \$conversationId) { errors } }"

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "inactive"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This is the only variable, written under the name the document declares for it.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }
}
