/*
 * Marks a conversation active or inactive by picking one of two mutations and sending it.
 */
package app.chat.conversation

import api.ActiveMutation
import api.InactiveMutation
import com.apollographql.apollo3.api.Optional

suspend fun setConversationActive(
    gateway: ConversationGateway,
    conversationId: String,
    active: Boolean
) {
    val mutation = if (active) {
        // The active flag is sent as present true; the inactive mutation takes only the id.
        ActiveMutation(conversationId, Optional.presentIfNotNull(true))
    } else {
        InactiveMutation(conversationId)
    }
    gateway.client().mutate(mutation)
}
