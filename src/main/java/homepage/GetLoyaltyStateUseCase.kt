package homepage

import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import app.zenvara.LoyaltyStatusSync
import kb.q_2
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.Optional

class GetLoyaltyStateUseCase(
    private val sitePreferences: SitePreferencesRepository,
    private val getLoyaltyProgramStatusUseCase: LoyaltyStatusSync,
    private val checkSignedInStateUseCase: GuestChecker,
) {
    fun observeLoyaltyState(): q_2<LoyaltyState> {
        return q_2.M(
            checkSignedInStateUseCase.observeGuest(),
            sitePreferences.getPreferences(),
            getLoyaltyProgramStatusUseCase.loadLoyaltyStatus().v { Optional(it) }.z { Optional<LoyaltyProgramStatus>(null) },
        ) { isSignedIn, preferences, loyaltyStatus ->
            when {
                // The order sets precedence: a true observeGuest value with loyalty management
                // enabled wins over any status, and a VIP-in-progress status wins over a plain
                // status.
                isSignedIn && preferences.isLoyaltyManagementEnabled() -> LoyaltyState.ManagementEnabled
                loyaltyStatus.value?.isVipInProgress() == true -> LoyaltyState.VipInProgress
                loyaltyStatus.value != null -> LoyaltyState.Status(loyaltyStatus.value!!)
                else -> LoyaltyState.None
            }
        }
    }
}
