package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits after [initialDelay] ms, then again every [period] ms until cancelled.
 */
public class PeriodicEmitLambda(
    private val initialDelay: Long,
    private val period: Long
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // A delay of zero or less returns at once.
        delay(initialDelay)
        collector.emit(Unit)
        while (true) {
            // Counted from emit's return, so a slow collector stretches the interval.
            delay(period)
            collector.emit(Unit)
        }
    }
}
