/*
 * Relays dashboard deep link types to lifecycle-bound observers. Unlike the event relay, it also
 * flags the injected splash animation as finished whenever a type is sent.
 */
package pl.normerix.app.presentation.deeplink

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.Optional
import ui.animation.LottieCrossfadeController
import events.EventRelay2

class DashboardDeepLinkState(private val splashAnimator: LottieCrossfadeController) {
    private val deepLinkState = EventRelay2<Optional<DeepLinkRouter.DashboardDeepLinkType?>>()

    fun observeDeepLinkState(lifecycleOwner: LifecycleOwner): Flowable<Optional<DeepLinkRouter.DashboardDeepLinkType?>> =
        deepLinkState.observe(lifecycleOwner)

    fun sendDeepLinkState(deepLink: DeepLinkRouter.DashboardDeepLinkType) {
        // The splash animation is marked finished before the deep link is delivered.
        splashAnimator.setFinished(true)
        deepLinkState.send(Optional(deepLink))
    }

    /**
     * Clearing sends an Optional holding null and leaves the splash animator untouched.
     */
    fun clear() { deepLinkState.send(Optional(null)) }
}
