/*
 * Deletes a conversation by numeric id for the current session. It calls deleteConversation on the
 * gateway's io dispatcher with the session's conversation id.
 */
package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.deleteConversation
import app.conversation.ConversationRepository
import app.data.Repository
import app.network.SessionDataProvider
import kotlinx.coroutines.withContext

class LatestConversationSyncer(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)  {
    suspend fun syncLatestConversation(numericId: Long) {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        withContext((conversationRepository as ConversationGateway).dispatchers.io) {
            // Any result of the deletion is dropped, and the method returns Unit once the call
            // completes.
            conversationRepository.deleteConversation(
                sessionData.conversationId,
                numericId
            )
        }
    }
}
