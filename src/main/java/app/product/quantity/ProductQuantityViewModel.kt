/*
 * Holds the chosen quantity and posts a QuantitySelected event on every assignment. Observers
 * receive these events through observe, tied to a lifecycle owner.
 */
package app.product.quantity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay

class ProductQuantityViewModel : ViewModel() {

    private val eventBus = EventRelay<QuantityEvent>()

    var quantity: Int = 1
        set(value) {
            // Each assignment posts, even an unchanged value, so reset at 1 still emits
            // QuantitySelected(1).
            field = value
            eventBus.post(QuantityEvent.QuantitySelected(value))
        }

    fun reset() {
        quantity = 1
    }

    fun observe(lifecycleOwner: LifecycleOwner) = eventBus.observe(lifecycleOwner)

    sealed class QuantityEvent {
        data class QuantitySelected(val quantity: Int) : QuantityEvent()
    }
}
