/*
 * Reads loyalty point prices from the session's market defaults and tracks whether loyalty info
 * was shown through the onboardingCompleted flag in AppStorage.
 */
package app.favorites

import androidx.lifecycle.ViewModel
import app.account.AppStorage
import pl.normerix.app.data.entities.AppSessionConfig

class LoyaltyViewModel(
    private val appStorage: AppStorage,
    private val appSessionConfig: AppSessionConfig,
) : ViewModel() {

    /**
     * Returns a Pair whose first value is the points price and second the VIP points value.
     */
    fun loyaltyPrices() =
        appSessionConfig.marketDefaults.loyaltyManagementPointsPrice to
                appSessionConfig.marketDefaults.loyaltyManagementPointsForVip

    fun isLoyaltyInfoShown() = appStorage.onboardingCompleted

    fun markLoyaltyInfoShown() {
        appStorage.onboardingCompleted = true
    }
}
