/*
 * Suspends until one file download ends and returns its Result. With no connection it fails at
 * once with NoConnectionCause. Otherwise it names the file, enqueues a request with the
 * repository's download manager and passes observeDownload four callbacks that share the
 * continuation. Any throw becomes a Failure with FailedCause, and cancellation cancels the
 * download by fileId.
 */
package subscriptions

import app.flow.resumeIfActive
import app.result.FailedCause
import app.result.Failure
import app.result.NoConnectionCause
import app.result.Result
import files.MimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.media.DownloadRequest

class StartDownloadCoroutine(
    private val request: DownloadRequest,
    private val manager: DownloadRepository,
) {

    suspend operator fun invoke(scope: CoroutineScope): Result {
        return suspendCancellableCoroutine<Result> { continuation ->
            try {
                val fileId = request.fileId
                if (!manager.internetConnectionStatusChecker.isConnected()) {
                    continuation.resumeIfActive(
                        Failure(
                            request.fileId,
                            NoConnectionCause
                        )
                    )
                } else {
                    // A custom fileName replaces the whole name, so no extension is added:
                    // "report" stays "report".
                    val extension = MimeTypes.extension(MimeTypes.of(request.fileType))
                    var fileName = "${
                        manager.fileNameGenerator.generate()
                    }.$extension"

                    val customFileName = request.fileName
                    if (customFileName != null) {
                        fileName = customFileName
                    }

                    // The one fileName serves as both the destination path and the notification
                    // title.
                    val downloadRequest = manager.createDownloadRequest(
                        source = request.url,
                        destinationPath = fileName,
                        notificationTitle = fileName,
                        notificationDescription = MimeTypes.of(request.fileType)
                    )
                    val downloadId = manager.downloadManager.enqueue(downloadRequest)

                    Logger
                        .log("File download enqueued. downloadId: $downloadId")

                    manager.observeDownload(
                        downloadId,
                        fileId,
                        DownloadSuccessCallback(fileId, continuation),
                        DownloadPausedCallback(fileId, continuation),
                        DownloadFailedCallback(fileId, continuation),
                        DownloadUnknownCallback(fileId, continuation)
                    )
                }
            } catch (ignored: Throwable) {
                // Throwables from the connection check, naming, enqueue or observer setup end the
                // call here and do not propagate.
                continuation.resumeIfActive(
                    Failure(
                        request.fileId,
                        FailedCause
                    )
                )
            }

            // Registered after the try, so every branch gets it. The also block calls
            // finishDownload only once a Result returns; on cancellation the coroutine throws
            // instead, and finishDownload is skipped.
            continuation.invokeOnCancellation(CancelDownloadCallback(manager, request))
        }.also { manager.finishDownload(request) }
    }
}
