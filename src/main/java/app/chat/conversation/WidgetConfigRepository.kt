package app.chat.conversation

import app.concurrency.DispatchersProvider
import com.apollographql.apollo3.ApolloClient

/**
 * The chat widget's configuration source: the GraphQL client its query goes through; its fetch
 * (app.config.FetchWidgetConfigTask) runs on [dispatchers]' io dispatcher.
 */
class WidgetConfigRepository(val dispatchers: DispatchersProvider, private val apolloClient: () -> ApolloClient) {
    fun client(): GraphQlClient = GraphQlClient(apolloClient())
}
