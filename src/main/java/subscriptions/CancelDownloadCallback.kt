/*
 * Function object that cancels the request's download by fileId and ignores the cause it receives.
 */
package subscriptions

import app.media.DownloadRequest

class CancelDownloadCallback(
    private val manager: DownloadRepository,
    private val request: DownloadRequest
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        manager.cancelDownload(request.fileId)
    }
}
