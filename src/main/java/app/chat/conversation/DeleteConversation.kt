/*
 * Sends a ReadMutation for the user and conversation and returns its result.
 */
package app.chat.conversation

import api.ReadMutation

suspend fun ConversationGateway.deleteConversation(
    conversationId: String,
    userId: Long
) = client().mutate(ReadMutation(userId, conversationId))
