package subscriptions

import app.chat.conversation.ConversationGateway
import app.chat.conversation.FilterUserMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The pushed messages as the chat's messages (app.media.Config), mapped for the session's user
 * [userId]; what the mapper cannot show is left out (FilterUserMessages).
 */
class ConversationUpdatesFlow(
    private val events: Flow<Any?>,
    private val gateway: ConversationGateway,
    private val userId: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        events.collect(FilterUserMessages(collector, gateway, userId))
    }
}
