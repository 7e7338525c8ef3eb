/*
 * Sends a message-button click for the current session. It reads session data first, then runs
 * clickMessageButton on the gateway's io dispatcher with the session's conversation id, the button
 * id and the session's user id.
 */
package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.clickMessageButton
import app.conversation.ConversationRepository
import app.data.Repository
import app.network.SessionDataProvider
import kotlinx.coroutines.withContext

class ConversationMetadataUpdater(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)  {
    /**
     * Returns whatever clickMessageButton yields, typed only as Any?. Callers must narrow the type
     * themselves.
     */
    suspend fun updateConversationMetadata(buttonId: String): Any? {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        return withContext((conversationRepository as ConversationGateway).dispatchers.io) {
            conversationRepository.clickMessageButton(
                sessionData.conversationId,
                buttonId,
                sessionData.userId
            )
        }
    }
}
