/*
 * Fetches conversation info by numeric id for the current session. It reads session data first,
 * then runs fetchConversationInfo on the gateway's io dispatcher with the session's conversation
 * id. Nothing is returned, so callers see only completion or an exception.
 */
package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.fetchConversationInfo
import app.conversation.ConversationRepository
import app.data.Repository
import app.network.SessionDataProvider
import kotlinx.coroutines.withContext

class ConversationSyncer(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)  {
    /**
     * numericId is passed unchanged to fetchConversationInfo, while the session supplies the
     * conversation id.
     */
    suspend fun syncConversation(numericId: Long) {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        withContext((conversationRepository as ConversationGateway).dispatchers.io) {
            fetchConversationInfo(
                conversationRepository,
                sessionData.conversationId,
                numericId
            )
        }
    }
}
