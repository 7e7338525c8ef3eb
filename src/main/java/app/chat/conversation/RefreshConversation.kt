package app.chat.conversation

import api.SendTextMutation
import app.media.Config

/** Sends a text message and returns the message the server stored, as the chat's message. */
suspend fun ConversationGateway.refreshConversation(
    conversationId: String,
    text: String,
    userId: String
): Config? {
    val data = client().mutate(SendTextMutation(conversationId, text))
    return messageMapper.mapMessage(data.sendText.message, userId)
}
