/*
 * When invoked, resumes the waiting download continuation via resumeIfActive with a Failure for
 * fileId whose cause is DownloadPausedCause.
 */
package subscriptions

import app.flow.resumeIfActive
import app.result.Failure
import app.result.DownloadPausedCause
import kotlinx.coroutines.CancellableContinuation
import app.result.Result

class DownloadPausedCallback(
    private val fileId: String,
    private val continuation: CancellableContinuation<Result>
) : () -> Unit {

    override fun invoke() {
        continuation.resumeIfActive(Failure(fileId, DownloadPausedCause))
    }
}
