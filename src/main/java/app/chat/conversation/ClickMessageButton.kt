package app.chat.conversation

import api.ClickMessageButtonMutation
import app.media.ButtonMessage

suspend fun clickMessageButton(
    gateway: ConversationGateway,
    conversationId: String,
    buttonId: String,
    userId: String
): ButtonMessage {
    val data = gateway.client().mutate(ClickMessageButtonMutation(conversationId, buttonId))
    val mapper = gateway.messageMapper
    // Throws if the mapper returns null or a message other than a ButtonMessage.
    return mapper.mapMessage(data.sendButton.message, userId) as ButtonMessage
}
