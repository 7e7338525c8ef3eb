package app.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] with a collector that shares a fresh [AtomicBoolean] flag
 * and [scope].
 *
 * @param flow The upstream change signal.
 * @param scope The [ProducerScope] used for emission.
 */
suspend fun flagProducer(
    flow: Flow<Unit>,
    scope: ProducerScope<Unit>,
) {
    // A new flag per call, so each collection starts unset and shares no state with others.
    val flag = AtomicBoolean(false)
    // The same scope serves as both source and downstream.
    flow.collect(
        collector =
            FlagCollector(
                flag = flag,
                source = scope,
                downstream = scope
            )
    )
}
