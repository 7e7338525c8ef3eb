package app.flow.impl

import kotlin.coroutines.CoroutineContext
import pc.g_2
import rc.K_2

/**
 * Forwards every emitted value to [collector], running the emission within [context].
 */
private class ContextCollector<T>(
    collector: g_2<T>,
    private val context: CoroutineContext
) : g_2<T> {
    // Precomputed once from the context and handed to every context switch.
    private val contextHelper = K_2.b(context)
    /**
     * Built once per collector, so each emission reuses this block and the precomputed helper.
     */
    private val collectBlock: suspend (value: T) -> Unit = { value ->
        collector.a(value)
    }

    override suspend fun a(value: T) {
        f_2.b(context, value, contextHelper, collectBlock)
    }
}
