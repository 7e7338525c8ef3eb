/*
 * Loads details for a conversation. It reads session data on the caller's context, then calls
 * loadConversationDetails on the gateway's io dispatcher with the session's conversation id and
 * the given id. The repository must also be a ConversationGateway, because both the dispatcher and
 * the extension are reached through that cast.
 */
package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.loadConversationDetails
import app.conversation.ConversationRepository
import app.data.Repository
import app.network.SessionDataProvider
import kotlinx.coroutines.withContext

class ConversationDetailsFetcher(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)  {
    suspend fun fetchConversationDetails(conversationId: String) {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        withContext((conversationRepository as ConversationGateway).dispatchers.io) {
            // Inside the lambda the property is already smart-cast to ConversationGateway. The
            // load's result is dropped, so the method returns Unit.
            conversationRepository.loadConversationDetails(
                sessionData.conversationId,
                conversationId,
            )
        }
    }
}
