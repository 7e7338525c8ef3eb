/*
 * Turns one DownloadStatus snapshot into a log line and a repository hook. Success passes
 * onSuccess on, paused and pending both go to onDownloadStalled with onPaused, failed and unknown
 * each get their own hook, and running only logs. Every collect call handles the one status given
 * at construction, along with its downloadId and fileId.
 */
package subscriptions

import app.result.DownloadStatus
import app.result.DownloadStatusFailed
import app.result.DownloadStatusPaused
import app.result.DownloadStatusPending
import app.result.DownloadStatusRunning
import app.result.DownloadStatusSuccessful
import app.result.DownloadStatusUnknown
import logging.Logger
import app.media.ContentUri

class DownloadStatusCollector(
    private val status: DownloadStatus,
    private val downloadId: Long,
    private val manager: DownloadRepository,
    private val fileId: String,
    private val onSuccess: (ContentUri) -> Unit,
    private val onPaused: () -> Unit,
    private val onFailed: () -> Unit,
    private val onUnknown: () -> Unit
) {

    fun collect() {
        when {
            // Successful is matched by type and the others by equality; a status that matches no
            // branch does nothing.
            status is DownloadStatusSuccessful -> {
                Logger
                    .log("DownloadStatus SUCCESSFUL downloadId: $downloadId")
                manager.onDownloadSuccessful(downloadId, fileId, onSuccess)
            }

            // Running logs only and calls no hook.
            status == DownloadStatusRunning -> {
                Logger
                    .log("DownloadStatus RUNNING downloadId: $downloadId")
            }

            status == DownloadStatusPaused -> {
                Logger
                    .log("DownloadStatus PAUSED downloadId: $downloadId")
                manager.onDownloadStalled(onPaused, fileId, downloadId)
            }

            // Pending is handled exactly like paused, so both reach the same onPaused callback.
            status == DownloadStatusPending -> {
                Logger
                    .log("DownloadStatus PENDING downloadId: $downloadId")
                manager.onDownloadStalled(onPaused, fileId, downloadId)
            }

            status == DownloadStatusFailed -> {
                Logger
                    .log("DownloadStatus FAILED downloadId: $downloadId")
                manager.onDownloadFailed(onFailed, fileId)
            }

            // Unknown has its own hook with onUnknown, kept apart from the failed path.
            status == DownloadStatusUnknown -> {
                Logger
                    .log("DownloadStatus UNKNOWN status downloadId: $downloadId")
                manager.onDownloadUnknown(onUnknown, fileId)
            }
        }
    }
}
