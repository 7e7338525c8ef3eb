/*
 * Carries dashboard deep link types to lifecycle-bound observers through one relay.
 * sendDeepLinkEvent wraps a type in Optional, while clear pushes an Optional holding null.
 */
package pl.normerix.app.presentation.deeplink

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.Optional
import events.EventRelay2

class DashboardDeepLinkEvent {
    private val deepLinkEvent = EventRelay2<Optional<DeepLinkRouter.DashboardDeepLinkType?>>()

    fun observeDeepLinkEvent(lifecycleOwner: LifecycleOwner): Flowable<Optional<DeepLinkRouter.DashboardDeepLinkType?>> =
        deepLinkEvent.observe(lifecycleOwner)

    fun sendDeepLinkEvent(deepLink: DeepLinkRouter.DashboardDeepLinkType) { deepLinkEvent.send(Optional(deepLink)) }

    fun clear() { deepLinkEvent.send(Optional(null)) }
}
