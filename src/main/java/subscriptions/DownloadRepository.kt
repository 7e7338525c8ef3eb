/*
 * Tracks each file's download in three maps that observeDownload fills and stopObserving empties
 * together. A coroutine per file polls getDownloadStatus every POLL_INTERVAL_MS on the io
 * dispatcher. Each ending handler first stops that coroutine and drops the file's entries, then
 * runs the caller's callback.
 */
package subscriptions

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import app.concurrency.DispatchersProvider
import app.device.InternetConnectionStatusChecker
import app.flow.PeriodicEmitLambda
import app.flow.getDownloadManager
import app.media.ContentUri
import app.media.DownloadRequest
import app.result.DownloadStatus
import app.result.DownloadStatusFailed
import app.result.DownloadStatusPaused
import app.result.DownloadStatusPending
import app.result.DownloadStatusRunning
import app.result.DownloadStatusSuccessful
import app.result.DownloadStatusUnknown
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Downloads chat files through the system download manager: [StartDownloadCoroutine] enqueues a
 * request, and [observeDownload] polls its status until it succeeds, fails, is unknown, or stays
 * paused or pending longer than [STALL_TIMEOUT_MS]; each end calls its callback once.
 */
class DownloadRepository(
    val context: Context,
    val dispatchers: DispatchersProvider,
    val internetConnectionStatusChecker: InternetConnectionStatusChecker,
    val fileNameGenerator: FileNameGenerator,
) {
    /**
     * Looked up on first use, so building the repository does not touch the system service.
     */
    val downloadManager: DownloadManager by lazy { context.getDownloadManager() }

    /**
     * SupervisorJob keeps one poller's failure from cancelling the other pollers sharing this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)
    private val observers = ConcurrentHashMap<String, Job>()
    private val downloadIds = ConcurrentHashMap<String, Long>()
    /**
     * Download id mapped to the wall-clock time of the first poll that saw it paused or pending.
     * It is cleared when the download runs again or observation stops.
     */
    private val stalledSince = ConcurrentHashMap<Long, Long>()

    fun createDownloadRequest(
        source: String,
        destinationPath: String,
        notificationTitle: String,
        notificationDescription: String,
    ): DownloadManager.Request = DownloadManager.Request(Uri.parse(source))
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationPath)
        .setTitle(notificationTitle)
        .setDescription(notificationDescription)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

    fun observeDownload(
        downloadId: Long,
        fileId: String,
        onSuccess: (ContentUri) -> Unit,
        onPaused: () -> Unit,
        onFailed: () -> Unit,
        onUnknown: () -> Unit,
    ) {
        downloadIds[fileId] = downloadId
        val statuses = FlowCollector<DownloadStatus> { status ->
            DownloadStatusCollector(status, downloadId, this, fileId, onSuccess, onPaused, onFailed, onUnknown).collect()
        }
        // put returns the job already polling this file id, which is cancelled, so a repeated call
        // replaces the earlier watch instead of running two.
        observers.put(fileId, scope.launch {
            flow(PeriodicEmitLambda(0, POLL_INTERVAL_MS)).collect(ThrottledDownloadStatusFlow(statuses, downloadId, this@DownloadRepository))
        })?.cancel()
    }

    fun getDownloadStatus(downloadId: Long): DownloadStatus {
        // A null cursor, or one with no row for this id, reads as DownloadStatusUnknown. use
        // closes the cursor even on the early return inside it.
        val cursor: Cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            ?: return DownloadStatusUnknown
        return cursor.use {
            if (!it.moveToFirst()) return DownloadStatusUnknown
            when (it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> DownloadStatusSuccessful
                // Running again resets the stall clock, so a later pause gets a fresh
                // STALL_TIMEOUT_MS.
                DownloadManager.STATUS_RUNNING -> DownloadStatusRunning.also { stalledSince.remove(downloadId) }
                DownloadManager.STATUS_PAUSED -> DownloadStatusPaused
                DownloadManager.STATUS_PENDING -> DownloadStatusPending
                DownloadManager.STATUS_FAILED -> DownloadStatusFailed
                else -> DownloadStatusUnknown
            }
        }
    }

    fun onDownloadSuccessful(downloadId: Long, fileId: String, onSuccess: (ContentUri) -> Unit) {
        // Stopped first, so no later poll reports this download again. If this is called from the
        // polling coroutine itself, the cancellation only takes hold at its next suspension, so
        // the callback below still runs.
        stopObserving(fileId)
        onSuccess(ContentUri(downloadManager.getUriForDownloadedFile(downloadId).toString()))
    }

    /**
     * A paused or pending download may still go on; only one that stays so for [STALL_TIMEOUT_MS]
     * (from the first poll that saw it stalled since it last ran) ends the wait.
     */
    fun onDownloadStalled(onPaused: () -> Unit, fileId: String, downloadId: Long) {
        val now = System.currentTimeMillis()
        // For example, the first stalled poll at 1000 ms stores 1000. At 31000 ms the difference
        // of 30000 reaches the timeout, so the download is removed and onPaused runs; polls in
        // between do nothing.
        val since = stalledSince.getOrPut(downloadId) { now }
        if (now - since >= STALL_TIMEOUT_MS) {
            cancelDownload(fileId)
            onPaused()
        }
    }

    fun onDownloadFailed(onFailed: () -> Unit, fileId: String) {
        stopObserving(fileId)
        onFailed()
    }

    fun onDownloadUnknown(onUnknown: () -> Unit, fileId: String) {
        stopObserving(fileId)
        onUnknown()
    }

    /** Stops watching the file's download and removes it from the download manager. */
    fun cancelDownload(fileId: String) {
        // A file id that is not being watched returns here without touching the download manager.
        val downloadId = stopObserving(fileId) ?: return
        downloadManager.remove(downloadId)
    }

    fun finishDownload(request: DownloadRequest) {
        // Unlike cancelDownload, this leaves the download in the download manager; only the
        // watching stops.
        stopObserving(request.fileId)
    }

    /**
     * Returns the file's download id, or null when nothing is tracked for it, so a second call
     * does nothing and returns null.
     */
    private fun stopObserving(fileId: String): Long? {
        observers.remove(fileId)?.cancel()
        val downloadId = downloadIds.remove(fileId) ?: return null
        stalledSince.remove(downloadId)
        return downloadId
    }

    private companion object {
        /**
         * Poll every half second, and give up on a stall after thirty seconds.
         */
        const val POLL_INTERVAL_MS = 500L
        const val STALL_TIMEOUT_MS = 30_000L
    }
}
