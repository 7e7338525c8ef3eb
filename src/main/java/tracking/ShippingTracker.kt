package tracking

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker

/**
 * Sends the shipping step's events to Firebase: the shipping-methods screen view, the display of
 * the OMS (partial order) consent, and the view, confirmation and cancellation of the screen where
 * unavailable products are renounced. Each event carries the common bundle (customer ids, country,
 * user status) from paramsCollector.
 */
class ShippingTracker(
    private val firebaseTracker: FirebaseTracker,
    private val paramsCollector: AnalyticsBundleFactory,
) {

    fun trackView() = logEvent("checkout_shipping_view")

    fun trackOmsConsentShown() = logEvent("checkout_oms_consent_view")

    fun trackRenouncementView() = logEvent("checkout_renouncement_view")

    fun trackRenouncementConfirm() = logEvent("checkout_renouncement_confirm")

    fun trackRenouncementCancel() = logEvent("checkout_renouncement_cancel")

    private fun logEvent(name: String) {
        firebaseTracker.logEvent(name, paramsCollector.buildBundle())
    }
}
