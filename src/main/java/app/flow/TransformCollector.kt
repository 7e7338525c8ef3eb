package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream values of T to R and emits them to the wrapped collector.
 */
public class TransformCollector<T, R>(
    private val upstream: FlowCollector<R>,
    private val transform: suspend (T) -> R
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An exception from transform skips this emission and propagates.
        upstream.emit(transform(value))
    }
}
