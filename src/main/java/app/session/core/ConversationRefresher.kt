/*
 * Refreshes a conversation for the current session by passing the session's conversation id, the
 * given id and the user id to refreshConversation. No dispatcher switch happens here, so the call
 * runs on the caller's context.
 */
package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.refreshConversation
import app.conversation.ConversationRepository
import app.data.Repository
import app.network.SessionDataProvider

class ConversationRefresher(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)  {
    suspend fun refreshConversation(conversationId: String): Any? {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        // The refresh result is returned unchanged as Any?.
        return (conversationRepository as ConversationGateway).refreshConversation(
            sessionData.conversationId,
            conversationId,
            sessionData.userId
        )
    }
}
