package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `Unit` downstream for every upstream boolean, whatever its value.
 */
public class UnitEmitter(
    private val upstream: FlowCollector<Unit>
) : FlowCollector<Boolean> {

    /**
     * One Unit per upstream value, so downstream counts match upstream counts.
     */
    override suspend fun emit(value: Boolean) {
        upstream.emit(Unit)
    }
}
