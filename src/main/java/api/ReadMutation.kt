/*
 * Describes the read mutation, which sends a time as Long and a conversationId. document() selects
 * the bare read field, and adapter() decodes it into ReadMutationData. Both constructor values are
 * required, so no Optional handling is needed.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.obj

import graphql.adapters.ReadAdapter

data class ReadMutation(
        val time: Long,
        val conversationId: String
) : Mutation<ReadMutationData> {
    override fun adapter(): Adapter<ReadMutationData> = ReadAdapter.obj()

    override fun id(): String =
            "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

    /**
     * read has no sub-selection, so it returns a scalar, which ReadMutationData holds as a String.
     */
    override fun document(): String =
            "mutation read(\$time: Long!, \$conversationId: String!) { read(time: \$time, conversationId: \$conversationId) }"

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String =
            "read"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Both variables are non-null in document(), so both are always written, in the order they
        // are declared.
        writer.name("time")
        LongAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }
}
