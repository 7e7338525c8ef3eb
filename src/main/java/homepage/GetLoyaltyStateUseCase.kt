/*
 * Waits for the guest check, the site preferences and the loyalty status, then reduces them to one
 * LoyaltyState. A failed status load becomes an empty Optional, so it falls through to None
 * instead of failing. An error from either of the other two sources still fails the result.
 */
package homepage

import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import app.zenvara.LoyaltyStatusSync
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.Optional

class GetLoyaltyStateUseCase(
    private val sitePreferences: SitePreferencesRepository,
    private val getLoyaltyProgramStatusUseCase: LoyaltyStatusSync,
    private val checkSignedInStateUseCase: GuestChecker,
) {
    fun observeLoyaltyState(): Single<LoyaltyState> {
        return Single.zip(
            checkSignedInStateUseCase.observeGuest(),
            sitePreferences.getPreferences(),
            getLoyaltyProgramStatusUseCase.loadLoyaltyStatus().map { Optional<LoyaltyProgramStatus?>(it) }.onErrorReturn { Optional<LoyaltyProgramStatus?>(null) },
        ) { isSignedIn, preferences, loyaltyStatus ->
            when {
                // Branch order sets priority: management, then VIP in progress, then plain status.
                isSignedIn && preferences.isLoyaltyManagementEnabled -> LoyaltyState.ManagementEnabled
                loyaltyStatus.value?.isVipInProgress == true -> LoyaltyState.VipInProgress
                loyaltyStatus.value != null -> LoyaltyState.Status(loyaltyStatus.value!!)
                else -> LoyaltyState.None
            }
        }
    }
}
