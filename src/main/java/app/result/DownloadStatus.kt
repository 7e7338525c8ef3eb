package app.result

/** The state the system download manager reports for one download. */
sealed class DownloadStatus

object DownloadStatusSuccessful : DownloadStatus()

object DownloadStatusRunning : DownloadStatus()

object DownloadStatusPaused : DownloadStatus()

object DownloadStatusPending : DownloadStatus()

object DownloadStatusFailed : DownloadStatus()

/** No row for the download (removed), or a status value the manager does not document. */
object DownloadStatusUnknown : DownloadStatus()
