package homepage

import pl.normerix.app.data.entities.LoyaltyProgramStatus

/**
 * What the home header shows about the loyalty club (GetLoyaltyStateUseCase).
 */
sealed class LoyaltyState {
    /** A guest while the shop manages the loyalty club itself. */
    object ManagementEnabled : LoyaltyState()

    object VipInProgress : LoyaltyState()

    data class Status(val status: LoyaltyProgramStatus) : LoyaltyState()

    /** No loyalty status could be read. */
    object None : LoyaltyState()
}
