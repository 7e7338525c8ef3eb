/*
 * Turns sign-up screen events into analytics calls. Public on-methods are the entry points and
 * delegate to private helpers that send named events to the Insider tracker. Start and completion
 * events carry one boolean parameter derived from the sign-up flow. Completion is also reported to
 * AppsFlyer.
 */
package app.signup.tracking

import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.tracking.InsiderTrackingParams
import pl.normerix.app.data.entities.tracking.toIsHaveHebeCardParameter

class SignUpTracker(
    private val insiderTracker: InsiderTracker,
    private val appsFlyerTracker: AppsFlyerEventTracker,
) {

    fun onSignUpStarted(flow: SignUpFlow) {
        trackRegisterStart(
            flow = flow,
        )
    }

    private fun trackRegisterStart(flow: SignUpFlow) {
        // The same flag-derived parameter is sent on completion, so start and completion events
        // can be matched by card ownership.
        val trackingParams = InsiderTrackingParams(
            booleanParams = mapOf("is_have_hebe_card" to flow.toIsHaveHebeCardParameter()),
        )
        insiderTracker.trackEvent(
            eventName = "register_start",
            params = trackingParams,
        )
    }

    fun onDontHaveCardClicked() {
        trackClickedDontHaveCard()
    }

    private fun trackClickedDontHaveCard() {
        // The card-choice clicks send the event name with no parameters.
        insiderTracker.trackEvent(
            eventName = "clicked_dont_have_hebe_card",
        )
    }

    fun onHaveCardClicked() {
        trackClickedHaveCard()
    }

    private fun trackClickedHaveCard() {
        insiderTracker.trackEvent(
            eventName = "clicked_have_hebe_card",
        )
    }

    fun onSignUpCompleted(flow: SignUpFlow) {
        trackRegisterCompleted(
            flow = flow,
        )
        // Only completion goes to AppsFlyer, and it is sent after the Insider event.
        appsFlyerTracker.logCompleteRegistration(flow)
    }

    private fun trackRegisterCompleted(flow: SignUpFlow) {
        val trackingParams = InsiderTrackingParams(
            booleanParams = mapOf("is_have_hebe_card" to flow.toIsHaveHebeCardParameter()),
        )
        insiderTracker.trackEvent(
            eventName = "register_completed",
            params = trackingParams,
        )
    }
}
