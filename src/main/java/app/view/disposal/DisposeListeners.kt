/*
 * Keeps one view's dispose listeners in registration order and runs them all on demand.
 */
package app.view.disposal

internal class DisposeListeners {
    private val listeners = ArrayList<DisposeListener>()

    fun add(listener: DisposeListener) {
        listeners.add(listener)
    }

    // Listeners are disposed in reverse order of registration.
    fun disposeAll() {
        // The list is not cleared, so a second pass disposes the same listeners again.
        for (index in listeners.indices.reversed()) {
            listeners[index].dispose()
        }
    }

    fun remove(listener: DisposeListener) {
        // This drops only the first matching entry if a listener was added twice.
        listeners.remove(listener)
    }
}
