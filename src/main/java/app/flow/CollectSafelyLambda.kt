package app.flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import sdk.ErrorLogger

/**
 * Runs [action] between `onStart(true)` and `onStart(false)`; a failure is recorded and
 * routed to [onCompletion] on cancellation, otherwise to [onError].
 */
public class CollectSafelyLambda(
    private val onStart: suspend (Boolean) -> Unit,
    private val action: suspend (CoroutineScope) -> Unit,
    private val onCompletion: suspend () -> Unit,
    private val onError: suspend (Throwable) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        onStart(true)
        // runCatching also catches CancellationException, so cancellation is handled here and does
        // not propagate past this method.
        val result = runCatching { action(receiver) }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Every failure is recorded, cancellation included.
            ErrorLogger.instance.record(error)
            if (error is CancellationException) {
                // onError is never called for cancellation.
                onCompletion()
            } else {
                onError(error)
            }
        }
        // Signalled on both the success and the failure path.
        onStart(false)
    }
}
