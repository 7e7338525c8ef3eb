package utils

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.functions.Consumer

/**
 * One-time consumable events: each published event is delivered to the consumer at most once.
 */
abstract class SingleEventBus<T : Any> {

    private val relay = SingleEventRelay<T>()

    fun publish(value: T) {
        relay.emit(value)
    }

    /**
     * Every call adds a subscription. All of them share the relay's single pending flag, so only
     * one consumer gets each event.
     */
    fun observe(lifecycleOwner: LifecycleOwner) {
        relay.subscribe(lifecycleOwner, consumer)
    }

    abstract val consumer: Consumer<T>
}
