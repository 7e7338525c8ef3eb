package data

import api.SignupResult
import app.chat.conversation.GraphQlClient
import app.concurrency.DispatchersProvider
import app.media.IdentifiedUser
import app.network.NotAuthenticatedApolloClientProvider
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.withContext

/**
 * The chat user's account on the chat server: a new anonymous user signs up for the instance, and a
 * user signs in for the session token. The calls go through the not-authenticated client, on the io
 * dispatcher.
 */
class ChatSession(
    private val clientProvider: NotAuthenticatedApolloClientProvider,
    private val requestFactory: ApolloRequestFactory,
    private val mapper: ApolloObjectsMapper,
    private val dispatchers: DispatchersProvider,
) {
    suspend fun signUp(instanceId: String): SignupResult = mapper.toUser(mutate(requestFactory.signUp(instanceId)))

    /** The session token of the anonymous [user]. */
    suspend fun signIn(instanceId: String, user: SignupResult): String =
        mapper.toToken(mutate(requestFactory.signIn(instanceId, user)))

    /** The session token of the host app's [user]. */
    suspend fun signIn(instanceId: String, user: IdentifiedUser): String =
        mapper.toToken(mutate(requestFactory.signIn(instanceId, user)))

    private suspend fun <D : Operation.Data> mutate(operation: Operation<D>): D = withContext(dispatchers.io) {
        GraphQlClient(clientProvider()).mutate(operation)
    }
}
