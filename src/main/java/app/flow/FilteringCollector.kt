package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards only `true` values to [downstream].
 *
 * @param downstream Downstream collector receiving forwarded values.
 */
class FilteringCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream only ever receives true.
        if (value) downstream.emit(value)
    }
}
