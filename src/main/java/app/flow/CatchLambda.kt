package app.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import sdk.ErrorLogger

/**
 * Error handler: reports `false` to [onComplete], records the error and routes
 * cancellation to [onCancel], any other error to [onError].
 */
public class CatchLambda<T>(
    private val onComplete: (Boolean) -> Unit,
    private val onCancel: suspend () -> Unit,
    private val onError: suspend (Throwable) -> Unit
) : suspend (FlowCollector<T>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        // Reported before logging and routing, so the flag is already cleared if the handlers
        // throw.
        onComplete(false)
        ErrorLogger.instance.record(cause)

        // Coroutine cancellation uses this exception type, so it matches here.
        if (cause is CancellationException) {
            onCancel()
        } else {
            onError(cause)
        }
    }
}
