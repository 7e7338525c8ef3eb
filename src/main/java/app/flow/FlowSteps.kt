package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/** Marks "no value seen yet" where null is a possible value. */
internal enum class Sentinel { Value }

/** Runs [action] through [CollectSafelyLambda] in this scope. */
internal suspend fun CoroutineScope.collectSafely(
    onStart: suspend (Boolean) -> Unit,
    action: suspend (CoroutineScope) -> Unit,
    onCompletion: suspend () -> Unit,
    onError: suspend (Throwable) -> Unit
) = CollectSafelyLambda(onStart, action, onCompletion, onError).invoke(this)

/** The [FlowSequenceLambda] that collects the provided flow, as a step for launchWithHandlers. */
internal fun collectFlowSequence(
    onProgressChanged: (Boolean) -> Unit,
    flowProvider: suspend () -> Flow<Any?>,
    onEach: suspend (Any?) -> Unit,
    onCancel: suspend () -> Unit,
    onError: suspend (Throwable) -> Unit
): suspend (CoroutineScope) -> Unit = FlowSequenceLambda(onProgressChanged, flowProvider, onEach, onCancel, onError)

/** Forwards [source] to [collector] through [RepeatFlowLambda], [delayMillis] apart. */
internal suspend fun <T> CoroutineScope.repeatFlow(
    collector: SendChannel<T>,
    source: ReceiveChannel<T>,
    delayMillis: Long
) = RepeatFlowLambda(collector, source, delayMillis).invoke(this)
