package app.flow

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] and clears [flag] when the flow completes normally. If
 * collection is cancelled, [scope] is cancelled with the same cause.
 *
 * @param flow The upstream [Flow] to collect.
 * @param flag Flag cleared after collection completes.
 * @param scope Enclosing [ProducerScope] controlling cancellation.
 */
suspend fun collectAndReset(
    flow: Flow<Unit>,
    flag: AtomicBoolean,
    scope: ProducerScope<Unit>,
) {
    // Any exception other than cancellation skips the flag reset and escapes from here.
    try {
        // Each value goes through the scope's channel; send suspends while that channel is full,
        // so upstream waits for downstream.
        flow.collect(
            collector = FlowCollector<Unit> { scope.send(it) }
        )
        // Reached only when collection returns normally.
        flag.set(false)
    } catch (e: CancellationException) {
        // Cancelling the producer scope with the same cause closes its channel, so downstream sees
        // this cancellation.
        scope.cancel(cause = e)
    }
}
