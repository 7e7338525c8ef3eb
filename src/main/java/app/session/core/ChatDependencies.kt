package app.session.core

import app.concurrency.DispatchersProvider
import app.conversation.ConversationRepository
import app.data.Repository

/**
 * Groups the session, conversation and dispatcher dependencies; the class adds no behaviour.
 */
class ChatDependencies(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository,
    val dispatchersProvider: DispatchersProvider
)
