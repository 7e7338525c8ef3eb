/*
 * Suspend block that sends messageText through the view model's ChatProcessor; TextInputHandler
 * launches it.
 */
package app.chat

import app.processor.ChatProcessor

internal class SendMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val messageText: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        (viewModel.chatProcessor as ChatProcessor).sendText(messageText)
    }
}
