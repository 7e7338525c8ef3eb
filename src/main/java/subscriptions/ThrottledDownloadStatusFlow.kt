package subscriptions

import app.result.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a stream of Unit ticks into a status stream; the tick spacing is set upstream.
 */
class ThrottledDownloadStatusFlow(
    private val upstream: FlowCollector<DownloadStatus>,
    private val downloadId: Long,
    private val manager: DownloadRepository,
) : FlowCollector<Unit> {

    // Each tick is turned into the current status of the download
    override suspend fun emit(value: Unit) {
        upstream.emit(manager.getDownloadStatus(downloadId))
    }
}
