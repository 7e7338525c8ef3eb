/*
 * Downloads one attachment and keeps its message's download status in step: DOWNLOADING before the
 * download, DOWNLOAD_COMPLETED with the content URI on success, and TO_DOWNLOAD after any failure.
 * Every status change runs UpdateMessageStatusTask inside a messagesHolder transaction. Failures
 * also emit a notification chosen by cause; a paused download instead hands navigation to
 * DownloadOrOpenFile.
 */
package app.chat

import subscriptions.DownloadRepository
import subscriptions.StartDownloadCoroutine
import app.flow.FlowHelpers
import app.media.DownloadRequest as AttachmentDto
import app.media.DownloadState as DownloadStatus
import app.media.GlobalNotification
import app.result.NoConnectionCause as ConnectionError
import app.result.Failure
import app.result.FailedCause as FileDownloadError
import app.result.DownloadPausedCause as FileNotDownloaded
import app.result.Success
import app.result.UnknownCause as UnexpectedError
import app.storage.UpdateMessageStatusTask
import kotlinx.coroutines.withContext

class FileDownloadTask(
    private val viewModel: ChatViewModel,
    private val fileId: String,
    private val attachment: AttachmentDto
) : suspend () -> Unit {
    override suspend fun invoke() {
        val downloadingHolder = viewModel.chatProcessor.messagesHolder
        // This update uses the constructor's fileId, while later updates use the fileId carried by
        // the result.
        downloadingHolder.transaction(
            UpdateMessageStatusTask(downloadingHolder, null, DownloadStatus.DOWNLOADING, fileId)
        )

        // The cast throws ClassCastException if the use case holds any other repository type.
        val repository = viewModel.downloadFileUseCase.repository as DownloadRepository

        // The download runs on the repository's IO dispatcher. Any result that is neither Success
        // nor Failure leaves the status at DOWNLOADING.
        when (val result = withContext(repository.dispatchers.io) { StartDownloadCoroutine(attachment, repository)(this) }) {
            is Success -> {
                val messagesHolder = viewModel.chatProcessor.messagesHolder
                messagesHolder.transaction(
                    UpdateMessageStatusTask(
                        messagesHolder,
                        result.contentUri,
                        DownloadStatus.DOWNLOAD_COMPLETED,
                        result.fileId
                    )
                )
            }
            is Failure -> {
                when (result.cause) {
                    ConnectionError -> viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
                    FileDownloadError -> viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.FILE_DOWNLOAD_ERROR)
                    is UnexpectedError -> viewModel.globalNotificationNotifier.notifications.tryEmit(GlobalNotification.UNEXPECTED_ERROR)
                    // A paused download raises no notification. Instead it stores a
                    // DownloadOrOpenFile handler and signals chatEvents.
                    FileNotDownloaded -> {
                        viewModel.navigationHandler = DownloadOrOpenFile(result.fileId)
                        FlowHelpers.signal(viewModel.chatEvents)
                    }
                    else -> {}
                }
                // Reached for every failure cause, including unmatched ones, so the message always
                // returns to TO_DOWNLOAD.
                val messagesHolder = viewModel.chatProcessor.messagesHolder
                messagesHolder.transaction(
                    UpdateMessageStatusTask(messagesHolder, null, DownloadStatus.TO_DOWNLOAD, result.fileId)
                )
            }
            else -> {}
        }
    }
}
