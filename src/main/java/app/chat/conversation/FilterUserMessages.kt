/*
 * Wraps a flow collector so that each new-message payload is mapped for one user and only non-null
 * results are passed downstream.
 */
package app.chat.conversation

import api.NewMessageData
import kotlinx.coroutines.flow.FlowCollector

class FilterUserMessages(
    private val downstream: FlowCollector<Any?>,
    private val gateway: ConversationGateway,
    private val userId: String
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not NewMessageData makes this cast throw.
        val data = value as NewMessageData
        val mapped = gateway.messageMapper.mapMessage(data.newMessage.message, userId)
        if (mapped != null) {
            downstream.emit(mapped)
        }
    }
}
