package app.userstatus

import app.chat.conversation.ConversationGateway
import app.chat.conversation.setConversationActive
import app.concurrency.DispatchersProvider
import app.conversation.ConversationRepository
import app.data.Repository
import app.flow.RestartableScope

/**
 * Keeps the chat user's status on the server while the chat is shown: the active-status interval
 * runs in [activeJob], the stop is sent in [scope]; [setUserStatus] marks the session's
 * conversation active or inactive.
 */
class UserStatusIntervalManager(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository,
    val dispatchersProvider: DispatchersProvider,
) {
    val activeJob = RestartableScope(dispatchersProvider.io)
    val scope = RestartableScope(dispatchersProvider.io)

    suspend fun setUserStatus(active: Boolean) {
        val sessionData = sessionDataProvider.loadSessionData()
        setConversationActive(conversationRepository as ConversationGateway, sessionData.conversationId, active)
    }
}
