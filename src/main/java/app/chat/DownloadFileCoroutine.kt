/*
 * Suspend block that calls ChatProcessor.sendButton with the chat id and file name; the view
 * model's processor must be a ChatProcessor.
 */
package app.chat

import app.processor.ChatProcessor

internal class DownloadFileCoroutine(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val fileName: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        (viewModel.chatProcessor as ChatProcessor).sendButton(
            chatId,
            fileName,
        )
    }
}
