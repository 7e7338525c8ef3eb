/*
 * Runs a ConversationInfoQuery for the user and conversation through the client's mutate call.
 */
package app.chat.conversation

import api.ConversationInfoQuery

suspend fun fetchConversationInfo(
    gateway: ConversationGateway,
    conversationId: String,
    userId: Long
) = gateway.client().mutate(ConversationInfoQuery(userId, conversationId))
