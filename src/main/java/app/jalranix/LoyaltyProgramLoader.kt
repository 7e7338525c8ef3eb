package app.jalranix

import app.account.SitePreferencesRepository
import kb.b_2
import app.zenvara.LoyaltyStatusSync
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.Optional

class LoyaltyProgramLoader(
    private val getLoyaltyProgramUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {

    // Loads the loyalty status only when loyalty management is enabled; any failure is ignored
    private fun loadLoyaltyProgram(): b_2 {
        val preferencesObs = sitePreferencesStorage.getPreferences()
        val loyaltyProgramObs = preferencesObs.n {
            if (it.isLoyaltyManagementEnabled) {
                getLoyaltyProgramUseCase.loadLoyaltyStatus()
            } else {
                // Throwing sends the disabled case down the same path as load errors, so both end
                // as an empty Optional.
                throw IllegalStateException()
            }
        }
        return loyaltyProgramObs.v {
            Optional<LoyaltyProgramStatus>(it)
        }.z {
            Optional<LoyaltyProgramStatus>(null)
        }.t()
    }

    fun refreshLoyaltyProgram(): b_2 {
        return loadLoyaltyProgram()
    }
}
