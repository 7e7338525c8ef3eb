/*
 * Describes the active mutation for one conversation. document() holds the operation text sent to
 * the server, and serializeVariables() writes conversationId plus tabActivity when it is set.
 * adapter() decodes the reply into ActiveMutationData. The only state is the two constructor
 * values, so an instance can be reused.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import graphql.adapters.ActiveDataAdapter

/**
 * Only tabActivity is optional. When it is not an Optional.Present, its key is left out of the variables
 * rather than sent.
 */
data class ActiveMutation(
        val conversationId: String,
        val tabActivity: Optional<Boolean?>
) : Mutation<ActiveMutationData> {
    override fun adapter(): Adapter<ActiveMutationData> = ActiveDataAdapter.obj()

    override fun id(): String =
            "faf24e27578b703ac1db66cf22f84a6cb1c084003e7b83f6aa80c4716b9a77de"

    override fun document(): String =
            "mutation active(\$conversationId: String!, \$tabActivity: Boolean) { active(conversationId: \$conversationId, tabActivity: \$tabActivity) { errors } }"

    /**
     * Passes the root type name "Mutation", which matches the mutation keyword that starts
     * document().
     */
    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String =
            "active"

    // tabActivity is written only when present
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        if (tabActivity is Optional.Present) {
            writer.name("tabActivity")
            // Optional.Present(null) still reaches this line and writes tabActivity as JSON null,
            // while Optional.Absent skips the key entirely, so the server sees two different
            // requests.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, tabActivity)
        }
    }
}
