package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.fetchConversationMessages
import app.concurrency.DispatchersProvider
import app.conversation.ConversationRepository
import app.data.Repository
import app.media.PaginatedMessages
import kotlinx.coroutines.withContext

/**
 * Groups the session, conversation and dispatcher dependencies of the conversation-history use case.
 */
class ChatDependencies(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository,
    val dispatchersProvider: DispatchersProvider
) {
    /** One page of the session's conversation history from [offset], loaded on the io dispatcher. */
    suspend fun conversationHistory(offset: Long): PaginatedMessages {
        val sessionData = sessionDataProvider.loadSessionData()
        return withContext(dispatchersProvider.io) {
            fetchConversationMessages(conversationRepository as ConversationGateway, sessionData.conversationId, offset, sessionData.userId)
        }
    }
}
