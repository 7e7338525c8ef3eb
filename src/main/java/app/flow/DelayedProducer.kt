package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs [producerCollector] for [flow] inside a nested coroutine scope.
 *
 * @param flow The upstream [Flow] to observe.
 * @param timeout Delay window in milliseconds.
 * @param scope The [ProducerScope] used for emission.
 */
suspend fun delayedProducer(
    flow: Flow<Unit>,
    timeout: Long,
    scope: ProducerScope<Unit>,
) {
    // Gives producerCollector a scope for its emitter child and suspends until all children
    // finish.
    coroutineScope {
        producerCollector(flow, scope, timeout)
    }
}
