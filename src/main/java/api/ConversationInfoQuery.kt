/*
 * Despite its name this is a mutation. It sends delivered with a Long time and a conversation id,
 * and DeliveredDataAdapter reads the reply into DeliveredData. The document selects no subfields,
 * so the reply is a single value and no fragment is appended.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import graphql.adapters.DeliveredDataAdapter

/**
 * Marks the conversation's messages up to time as delivered to the user.
 */
data class ConversationInfoQuery(
    val time: Long,
    val conversationId: String
) : Mutation<DeliveredData> {
    override fun adapter(): Adapter<DeliveredData> = DeliveredDataAdapter.obj()

    override fun id(): String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"

    override fun document(): String = "mutation delivered(\$time: Long!, \$conversationId: String!) { delivered(time: \$time, conversationId: \$conversationId) }"

    override fun rootField() = compiledRoot("Mutation")

    override fun name(): String = "delivered"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The names and their order match the variables the document declares. time goes through
        // LongAdapter, so it is written as a JSON number.
        writer.name("time")
        LongAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }
}
