package subscriptions

import api.NewMessageData
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The data of each answer the new-message subscription pushes; an answer carrying errors ends the
 * flow with them.
 */
class ConversationEventsFlow(private val events: Flow<ApolloResponse<NewMessageData>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        events.collect { collector.emit(it.dataAssertNoErrors) }
    }
}
