package app.chat

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each collected value to [collector].
 */
internal class FunctionFlowCollector(private val collector: (Any?) -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector(value)
}
