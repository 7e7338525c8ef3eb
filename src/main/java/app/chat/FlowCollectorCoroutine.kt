/*
 * Collects flowSource until it completes, passing every value to collector through a
 * FunctionFlowCollector wrapper.
 */
package app.chat

import kotlinx.coroutines.flow.Flow

internal class FlowCollectorCoroutine(
    private val flowSource: Flow<Any?>,
    private val collector: (Any?) -> Unit,
) {
    /**
     * A function that collects [flowSource].
     */
    suspend operator fun invoke() {
        flowSource.collect(FunctionFlowCollector(collector))
    }
}
