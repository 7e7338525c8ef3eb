package app.chat.conversation

import api.ReadMutation

suspend fun deleteConversation(
    gateway: ConversationGateway,
    conversationId: String,
    userId: Long
) = gateway.client().mutate(ReadMutation(userId, conversationId))
