package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects [flow] while forwarding values through a conflated [Channel],
 * enabling delayed emission in [delayedProducer].
 *
 * @param flow The upstream [Flow] to collect.
 * @param source The [ProducerScope] used for final emission.
 * @param timeout Delay window in milliseconds.
 */
suspend fun CoroutineScope.producerCollector(
    flow: Flow<Unit>,
    source: ProducerScope<Unit>,
    timeout: Long,
) {
    // Conflated, so any number of upstream signals between emissions collapse into one pending
    // value.
    val buffer = Channel<Unit>(capacity = Channel.CONFLATED)
    val emitter = launch {
        repeatFlow(source, buffer, timeout)
    }
    // trySend never suspends on a conflated channel, so upstream is never slowed by the emission
    // delay.
    flow.collect(
        collector = FlowCollector<Unit> { buffer.trySend(element = Unit) }
    )
    // Stops the emitter once upstream completes; the enclosing coroutineScope would otherwise wait
    // for it.
    emitter.cancel()
}
