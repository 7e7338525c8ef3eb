package app.flow

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.consumeAsFlow as consumeChannelAsFlow
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in this scope with handlers for progress, error, and cancellation.
 * Provides a concise way to start a coroutine with consistent configuration.
 *
 * @param onProgressChanged Invoked when progress changes.
 * @param onError Invoked when an error occurs.
 * @param onCancel Invoked when the coroutine is cancelled.
 * @param action Suspend function to execute.
 * @return Job for the launched coroutine.
 */
fun CoroutineScope.launchWithHandlers(onProgressChanged: suspend (Any?) -> Unit = {}, onError: suspend (Any?) -> Unit = {}, onCancel: suspend () -> Unit = {}, action: suspend (CoroutineScope) -> Unit) =
    launch {
        // Arguments are positional, so their order decides which handler gets which role.
        collectSafely(onProgressChanged, action, onCancel, onError)
    }

/**
 * Creates a [Flow] that passes this flow through [delayedProducer] with a 300 millisecond
 * window. The delayed flow operates within a dedicated producer scope.
 *
 * @return A [Flow] emitting values with the specified delay.
 */
fun Flow<Unit>.delayedFlow(): Flow<Unit> =
    channelFlow {
        // channelFlow is cold: each collection runs its own producer with a 300 ms window,
        // emitting through this channel scope.
        delayedProducer(this@delayedFlow, 300L, this)
    }

/**
 * Creates a [MutableSharedFlow] that replays one value, keeping only the latest one.
 *
 * @return A [MutableSharedFlow] retaining the most recent value.
 */
fun createSharedFlow() =
    MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

/**
 * Launches collection of the flow from [flowProvider] in the given [RestartableScope].
 *
 * @param scope Restartable scope managing the coroutine's lifecycle.
 * @param flowProvider Provides the [Flow] to collect.
 * @param onProgressChanged Invoked when progress changes.
 * @param onError Invoked when an error occurs.
 * @param onCancel Invoked when collection is cancelled.
 * @param onEach Invoked for each emitted value.
 */
fun collectFlow(scope: RestartableScope, flowProvider: suspend () -> Flow<Any?>, onProgressChanged: (Any?) -> Unit = {}, onError: suspend (Any?) -> Unit = {}, onCancel: suspend () -> Unit = {}, onEach: suspend (Any?) -> Unit = {}) {
    // onProgressChanged and onEach reach only the sequence; launchWithHandlers keeps its empty
    // onProgressChanged default, while onError and onCancel go to both.
    scope.launchWithHandlers(
        onError = onError,
        onCancel = onCancel,
        action =
            collectFlowSequence(
                onProgressChanged = onProgressChanged,
                flowProvider = flowProvider,
                onEach = onEach,
                onCancel = onCancel,
                onError = onError
            )
    )
}

/**
 * Resumes this continuation with [value] if it is still active. Prevents resuming a
 * continuation that is no longer active, which would throw.
 *
 * @param value Value to resume with.
 */
fun <T> CancellableContinuation<T>.emitIfActive(value: T) {
    // isActive is false once the continuation has been resumed or cancelled, so a late value is
    // dropped without notice.
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) = emitIfActive(value)

/**
 * Resumes this continuation with [exception] if it is still active.
 *
 * @param exception The [Throwable] to resume with.
 */
fun <T> CancellableContinuation<T>.cancelIfActive(exception: Throwable) {
    // A late exception is likewise dropped rather than delivered or rethrown.
    if (isActive) resumeWithException(exception)
}

/**
 * Creates a new [Channel] configured for conflated delivery, dropping older updates in favor of the
 * latest value.
 *
 * @return A new [Channel] with the `CONFLATED` buffer policy.
 */
fun createChannel() =
    Channel<Unit>(
        capacity = Channel.CONFLATED
    )

/**
 * Attempts to send a change signal into this [Channel] without suspending.
 */
fun Channel<Unit>.signal() {
    // On an open conflated channel this replaces any pending signal; the result is ignored, so a
    // send to a closed channel is dropped.
    trySend(element = Unit)
}

/**
 * Creates a [MutableSharedFlow] configured to emit few, conflated values. Useful for propagating
 * state or control signals to coroutines without queuing.
 *
 * @return A new [MutableSharedFlow] with a buffer capacity of 1.
 */
fun createSignalFlow() =
    MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

/**
 * Provides a [Flow] that emits the values received from this channel.
 *
 * @return A [Flow] consuming this channel.
 */
fun Channel<Unit>.consumeAsFlow(): Flow<Unit> = consumeChannelAsFlow()
