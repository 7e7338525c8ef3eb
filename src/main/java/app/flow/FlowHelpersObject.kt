package app.flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.processor.TaskOptions
import sdk.ErrorLogger

/**
 * The flow helpers of FlowHelpers.kt in the form the chat screen calls them (FlowHelpers.x(...)),
 * with typed channels and nullable handlers.
 */
object FlowHelpers {

    /** A conflated channel: a new value replaces one not yet received. */
    fun <T> createChannel(): Channel<T> = Channel(Channel.CONFLATED)

    /** A hot flow without replay that keeps the latest value when nobody collects in time. */
    fun <T> createSignalFlow(): MutableSharedFlow<T> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun signal(channel: Channel<Unit>) = channel.signal()

    /**
     * Launches [block] in [scope]: [onStart] gets true before and false after it, a failure (not a
     * cancellation) goes to [onError] (or the log), and [onCompletion] runs when it ends either way.
     */
    fun launchWithHandlers(
        scope: CoroutineScope,
        onStart: (suspend (Boolean) -> Unit)? = null,
        onError: (suspend (Throwable) -> Unit)? = null,
        onCompletion: (suspend () -> Unit)? = null,
        block: suspend () -> Unit,
    ): Job = scope.launch {
        try {
            onStart?.invoke(true)
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (onError != null) onError(e) else ErrorLogger.report(e)
        } finally {
            onStart?.invoke(false)
            onCompletion?.invoke()
        }
    }

    /**
     * Collects the flow that [flowProvider] gives in [scope], each value going to [collector]; a
     * failure goes to [onError]. With [options], a failed collection starts again after
     * [TaskOptions.retryDelayMillis].
     */
    fun collectFlow(
        scope: CoroutineScope,
        flowProvider: suspend () -> Flow<Any?>,
        options: TaskOptions? = null,
        onError: (suspend (Throwable) -> Unit)? = null,
        collector: (suspend (Any?) -> Unit)? = null,
    ): Job = scope.launch {
        while (true) {
            try {
                flowProvider().collect { collector?.invoke(it) }
                return@launch
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (onError != null) onError(e) else ErrorLogger.report(e)
                if (options == null) return@launch
                delay(options.retryDelayMillis)
            }
        }
    }
}

/** The values of this channel as a flow; each value goes to one collector. */
fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = receiveAsFlow()
