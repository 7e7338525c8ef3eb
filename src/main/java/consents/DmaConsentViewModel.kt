/*
 * Applies the user's DMA consent choice everywhere it is tracked: setDmaConsent updates Firebase
 * consent, stores the choice on the account, then notifies the home tracker and the deep link
 * manager, while trackDialogDismissed only records a consent view.
 */
package consents

import app.account.AccountPrefs
import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import androidx.lifecycle.ViewModel
import app.appsflyer.DeepLinkManager
import pl.normerix.app.data.entities.DMAStatus
import tracking.HomeTracker

class DmaConsentViewModel(
    private val firebaseTracker: FirebaseTracker,
    private val trackingParamsCollector: AnalyticsBundleFactory,
    private val accountManager: AccountPrefs,
    private val homeTracker: HomeTracker,
    private val appsFlyerManager: DeepLinkManager,
) : ViewModel() {

    fun setDmaConsent(value: Boolean) {
        firebaseTracker.setConsentMode(value)
        firebaseTracker.updateConsent(true, trackingParamsCollector.buildBundle())

        // The stored status pairs the chosen flag with a fixed number, and the trackers below are
        // notified only after it is saved.
        accountManager.dmaStatus = DMAStatus(value, 8247)
        homeTracker.onConsentUpdate(value)
        appsFlyerManager.onConsentChanged(value)
    }

    fun trackDialogDismissed() {
        homeTracker.onConsentView()
    }
}
