/*
 * Sends a click on a message button and returns the server's resulting message, mapped for the
 * given user.
 */
package app.chat.conversation

import api.ClickMessageButtonMutation
import app.media.Button

suspend fun ConversationGateway.clickMessageButton(
    conversationId: String,
    buttonId: String,
    userId: String
): Button {
    val data = client().mutate(ClickMessageButtonMutation(conversationId, buttonId))
    val mapper = messageMapper
    // The cast fails unless the mapper returns a Button.
    return mapper.mapMessage(data.sendButton.message, userId) as Button
}
