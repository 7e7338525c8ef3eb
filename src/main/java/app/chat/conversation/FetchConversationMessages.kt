/*
 * Loads one page of conversation messages, maps each one for the user, and pairs them with the
 * next page's offset.
 */
package app.chat.conversation

import api.MessagesQuery
import app.media.PaginatedMessages

suspend fun fetchConversationMessages(
    gateway: ConversationGateway,
    conversationId: String,
    numericId: Long,
    userId: String
): PaginatedMessages {
    val data = gateway.client().query(MessagesQuery(conversationId, numericId))
    val mapper = gateway.messageMapper
    // Null edges and unmappable messages are dropped.
    val messages = data.messages.edges.filterNotNull().mapNotNull {
        mapper.mapMessage(it.node.message, userId)
    }
    // A null next gives a null offset; non-numeric text throws NumberFormatException.
    val nextOffset = data.messages.next?.toString()?.toLong()
    return PaginatedMessages(messages, nextOffset)
}
