package notifications

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable

/**
 * Hands an opened Insider notification to MainActivity, which routes its link and then clears it.
 */
class InsiderNotificationDispatcher {

    sealed class InsiderNotification {
        data class InsiderNotificationOpened(val uri: Uri) : InsiderNotification()
        object None : InsiderNotification()
    }

    private val relay = EventRelay<InsiderNotification>()

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<InsiderNotification> = relay.observe(lifecycleOwner)

    fun clear() {
        relay.send(InsiderNotification.None)
    }
}
