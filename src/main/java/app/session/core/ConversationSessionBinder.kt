/*
 * Holds a session Repository and a ConversationRepository together as public properties.
 */
package app.session.core

import app.conversation.ConversationRepository
import app.data.Repository

class ConversationSessionBinder(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
)
