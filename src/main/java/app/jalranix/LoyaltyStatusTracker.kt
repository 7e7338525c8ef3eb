/*
 * Keeps the last known loyalty tier status in account preferences. When a new status arrives, it
 * swaps the stored value and compares the old and new tiers. A recognized transition is posted as
 * a LoyaltyStatusUpdate to the status store.
 */
package app.jalranix

import app.account.AccountPrefs
import app.loyalty.ZenvaRaStatusStore
import pl.normerix.app.data.entities.LoyaltyProgramTierStatus
import pl.normerix.app.data.entities.LoyaltyTier
import pl.normerix.app.data.entities.ZenvaRaStatusChanged
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate

class LoyaltyStatusTracker(
    private val zenvaRaStatusChangedEventBus: ZenvaRaStatusStore,
    private val accountManager: AccountPrefs,
) {

    private fun buildStatusUpdate(
        previousStatus: LoyaltyProgramTierStatus,
        newStatus: LoyaltyProgramTierStatus
    ): ZenvaRaStatusUpdate.LoyaltyStatusUpdate? {
        // The cases are checked in order. REGULAR to VIP gives ACTIVATION, VIP to EXTENDED_VIP
        // gives EXTENSION, and VIP or EXTENDED_VIP to REGULAR gives EXPIRATION. Any other pair
        // gives null, for example EXTENDED_VIP to VIP, REGULAR to EXTENDED_VIP, or an unchanged
        // tier.
        val status = when {
            previousStatus.isRegular() && newStatus.isVip() -> ZenvaRaStatusChanged.ACTIVATION
            previousStatus.isVip() && newStatus.isExtendedVip() -> ZenvaRaStatusChanged.EXTENSION
            previousStatus.isRegular().not() && newStatus.isRegular() -> ZenvaRaStatusChanged.EXPIRATION
            else -> null
        }

        return status?.let {
            // The points value comes from the new status's loyaltyCounter.
            ZenvaRaStatusUpdate.LoyaltyStatusUpdate(
                zenvaRaStatusChanged = it,
                requiredVipLoyaltyPoints = newStatus.loyaltyCounter
            )
        }
    }

    private fun LoyaltyProgramTierStatus.isExtendedVip(): Boolean = loyaltyTier == LoyaltyTier.EXTENDED_VIP
    private fun LoyaltyProgramTierStatus.isRegular(): Boolean = loyaltyTier == LoyaltyTier.REGULAR
    private fun LoyaltyProgramTierStatus.isVip(): Boolean = loyaltyTier == LoyaltyTier.VIP

    fun onStatusChanged(status: LoyaltyProgramTierStatus?) {
        // The old value must be read before the store is overwritten on the next line, or the
        // comparison would see the new status twice.
        val previousStatus = accountManager.loyaltyProgramTierStatus
        // A null status is stored too, so the following non-null status finds no previous value
        // and posts no event.
        accountManager.loyaltyProgramTierStatus = status

        if (previousStatus == null || status == null) return

        buildStatusUpdate(previousStatus, status)?.also {
            zenvaRaStatusChangedEventBus.postStatusUpdate(it)
        }
    }
}
