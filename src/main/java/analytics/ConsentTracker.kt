/*
 * Enables analytics for the account: the Firebase tracker gets consent with a freshly built
 * parameter bundle only when no consent request must be shown, while the Facebook logger is
 * enabled on every call.
 */
package analytics

import app.account.AccountPrefs
import pl.normerix.app.data.entities.shouldShowConsentRequest

class ConsentTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val trackingParamsCollector: AnalyticsBundleFactory,
    private val accountManager: AccountPrefs,
) {
    fun sendConsentTracking() {
        val showsConsentRequest = accountManager.dmaStatus.shouldShowConsentRequest()

        if (!showsConsentRequest) {
            firebaseTracker.updateConsent(
                enabled = true,
                params = trackingParamsCollector.buildBundle(),
            )
        }

        facebookTracker.setEnabled(true)
    }
}
