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
        val showsConsentRequest = shouldShowConsentRequest(accountManager.getDMAStatus())

        // Consent goes to Firebase only when no consent request will be shown; the Facebook logger
        // is enabled in both cases.
        if (!showsConsentRequest) {
            firebaseTracker.updateConsent(
                adPersonalizationSignalsGranted = true,
                trackingParams = trackingParamsCollector.buildBundle(),
            )
        }

        facebookTracker.setEnabled(true)
    }
}
