/*
 * Refreshes the loyalty program status as a Completable when the site preferences enable loyalty
 * management. The loaded status itself is discarded, and any failure, including a disabled
 * feature, still completes normally.
 */
package app.jalranix

import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Completable
import app.zenvara.LoyaltyStatusSync
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.Optional

class LoyaltyProgramLoader(
    private val getLoyaltyProgramUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {

    // Loads the loyalty status only when loyalty management is enabled; any failure is ignored
    private fun loadLoyaltyProgram(): Completable {
        val preferencesObs = sitePreferencesStorage.getPreferences()
        val loyaltyProgramObs = preferencesObs.flatMap {
            if (it.isLoyaltyManagementEnabled) {
                getLoyaltyProgramUseCase.loadLoyaltyStatus()
            } else {
                // Throwing inside flatMap turns the disabled case into an error, which
                // onErrorReturn below converts into normal completion.
                throw IllegalStateException()
            }
        }
        // Wrapping the result in Optional lets onErrorReturn supply an empty value; ignoreElement
        // then discards the value in both cases.
        return loyaltyProgramObs.map {
            Optional<LoyaltyProgramStatus?>(it)
        }.onErrorReturn {
            Optional<LoyaltyProgramStatus?>(null)
        }.ignoreElement()
    }

    /**
     * Exposes the private loader unchanged.
     */
    fun refreshLoyaltyProgram(): Completable {
        return loadLoyaltyProgram()
    }
}
