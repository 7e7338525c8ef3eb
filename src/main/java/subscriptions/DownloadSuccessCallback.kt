/*
 * When invoked, resumes the waiting download continuation with Success for fileId, carrying the
 * ContentUri it receives.
 */
package subscriptions

import app.flow.resumeIfActive
import app.result.Success
import kotlinx.coroutines.CancellableContinuation
import app.media.ContentUri
import app.result.Result

class DownloadSuccessCallback(
    private val fileId: String,
    private val continuation: CancellableContinuation<Result>
) : (ContentUri) -> Unit {

    override fun invoke(contentUri: ContentUri) {
        continuation.resumeIfActive(Success(fileId, contentUri))
    }
}
