package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.sendReferral
import app.conversation.ConversationRepository
import app.data.Repository

/** The send-referral use case: sends a referral code into the session's conversation. */
class UserRepository(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
) {
    suspend fun sendReferral(referralId: String) {
        val sessionData = sessionDataProvider.loadSessionData()
        sendReferral(conversationRepository as ConversationGateway, sessionData.conversationId, referralId)
    }
}
