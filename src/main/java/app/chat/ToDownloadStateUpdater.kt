/*
 * Failure handler for a download that marks the message as TO_DOWNLOAD again inside a
 * messagesHolder transaction.
 */
package app.chat

import app.media.DownloadState as MediaStatus
import app.processor.ChatProcessor
import app.storage.UpdateMessageStatusTask as UpdateMessageStatus

internal class ToDownloadStateUpdater(
    private val viewModel: ChatViewModel,
    private val fileUrl: String,
) : suspend (Throwable) -> Unit {
    /**
     * Sets the message of [fileUrl] back to [MediaStatus.TO_DOWNLOAD]
     * when its download fails.
     */
    override suspend operator fun invoke(throwable: Throwable) {
        with(viewModel.chatProcessor as ChatProcessor) {
            // Null is passed as UpdateMessageStatus's second argument; ChatViewModel.downloadFile
            // supplies the chat id as fileUrl.
            messagesHolder.transaction(
                UpdateMessageStatus(messagesHolder, null, MediaStatus.TO_DOWNLOAD, fileUrl),
            )
        }
    }
}
