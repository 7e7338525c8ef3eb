/*
 * Relays ZenvaRaStatusUpdate events through a OneShotEventRelay: postStatusUpdate emits
 * internally, while observers subscribe with a LifecycleOwner and receive a Flowable.
 */
package app.loyalty

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import events.OneShotEventRelay

class ZenvaRaStatusStore {

    private val store = OneShotEventRelay<ZenvaRaStatusUpdate>()

    fun observeStatus(lifecycleOwner: LifecycleOwner): Flowable<ZenvaRaStatusUpdate> {
        return store.observe(lifecycleOwner)
    }

    internal fun postStatusUpdate(statusUpdate: ZenvaRaStatusUpdate) {
        store.emit(statusUpdate)
    }

}
