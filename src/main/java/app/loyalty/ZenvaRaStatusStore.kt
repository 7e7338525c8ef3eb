package app.loyalty

import androidx.lifecycle.LifecycleOwner
import kb.e_2
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import events.EventRelay

class ZenvaRaStatusStore {

    private val store = EventRelay<ZenvaRaStatusUpdate>()

    /**
     * Updates come from the relay, tied to the given lifecycle owner.
     */
    fun observeStatus(lifecycleOwner: LifecycleOwner): e_2<ZenvaRaStatusUpdate> {
        return store.b(lifecycleOwner)
    }

    /**
     * Internal, so only this module can post updates.
     */
    internal fun postStatusUpdate(statusUpdate: ZenvaRaStatusUpdate) {
        store.c(statusUpdate)
    }

}
