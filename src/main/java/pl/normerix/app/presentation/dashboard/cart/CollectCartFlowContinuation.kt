/*
 * Wraps a plain callback as a suspend function; each value reaches the callback directly, without
 * suspending.
 */
package pl.normerix.app.presentation.dashboard.cart

internal class CollectCartFlowContinuation<T>(
    private val callback: (T) -> Unit,
) : suspend (T) -> Unit {
    override suspend fun invoke(value: T) {
        callback.invoke(value)
    }
}
