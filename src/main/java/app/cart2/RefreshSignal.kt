/*
 * Wraps a Unit event relay so callers fire a refresh and observe it per lifecycle owner.
 */
package app.cart2

import androidx.lifecycle.LifecycleOwner
import events.EventRelay

class RefreshSignal {

    private val signal = EventRelay<Unit>()

    fun observe(lifecycleOwner: LifecycleOwner) = signal.observe(lifecycleOwner)

    fun trigger() {
        signal.emit(Unit)
    }
}
