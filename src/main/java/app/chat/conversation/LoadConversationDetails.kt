package app.chat.conversation

import api.UpdateMessagePreviewMutation

/** Sends the text the user is typing as the conversation's message preview. */
suspend fun ConversationGateway.loadConversationDetails(
    conversationId: String,
    previewText: String
) = client().mutate(UpdateMessagePreviewMutation(conversationId, previewText))
