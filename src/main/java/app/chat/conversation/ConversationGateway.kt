package app.chat.conversation

import api.DeliveredData
import app.concurrency.DispatchersProvider
import app.conversation.ConversationRepository
import app.message.mapper.MessageMapper
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import kotlinx.coroutines.flow.single

/**
 * The chat's conversation calls: the GraphQL client they go through, the mapper that turns the
 * server's messages into the chat's messages, the uploader of attached files, and the dispatchers
 * the use cases run the calls on.
 */
open class ConversationGateway(
    val apolloClient: () -> ApolloClient,
    val messageMapper: MessageMapper,
    val uploader: Any,
    val dispatchers: DispatchersProvider,
) : ConversationRepository {
    fun client(): GraphQlClient = GraphQlClient(apolloClient())

    suspend fun fetchConversationInfo(conversationId: String, userId: Long): DeliveredData =
        fetchConversationInfo(this, conversationId, userId)
}

/** Runs one operation and hands back its data; an error answer throws. */
class GraphQlClient(private val apolloClient: ApolloClient) {
    suspend fun <D : Operation.Data> mutate(operation: Operation<D>): D =
        apolloClient.executeAsFlow(ApolloRequest.Builder(operation).build()).single().dataAssertNoErrors

    suspend fun <D : Query.Data> query(operation: Query<D>): D = mutate(operation)
}
