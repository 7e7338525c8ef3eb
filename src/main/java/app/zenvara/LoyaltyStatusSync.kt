package app.zenvara

import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.jalranix.LoyaltyStatusTracker
import app.loyalty2.LoyaltyProgramRepository
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyProgramTierStatus

/**
 * Loads the signed-in member's loyalty status when the market runs the loyalty programme, and hands
 * its tier to the status tracker (which posts a status-changed event when the tier moved).
 */
class LoyaltyStatusSync(
    private val sitePreferencesRepository: SitePreferencesRepository,
    private val authTokenManager: AuthTokenManager,
    private val loyaltyProgramRepository: LoyaltyProgramRepository,
    private val loyaltyStatusTracker: LoyaltyStatusTracker,
    private val guestChecker: GuestChecker,
) {
    fun loadLoyaltyStatus(): Single<LoyaltyProgramStatus> =
        guestChecker.observeGuest().zipWith(sitePreferencesRepository.preferences) { isGuest, preferences ->
            check(!isGuest && preferences.isLoyaltyManagementEnabled) { "Loyalty programme not available" }
        }.flatMap { loyaltyProgramRepository.fetchStatus(authTokenManager.getCustomerId()) }
            .doOnSuccess { loyaltyStatusTracker.onStatusChanged(LoyaltyProgramTierStatus(it.loyaltyTier, it.maxLoyaltyPoints)) }
}
