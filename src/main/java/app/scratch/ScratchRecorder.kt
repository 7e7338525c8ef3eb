/*
 * Deferred until subscribed, this stores today's ISO date, which isScratchedToday parses, and the
 * product id, which may be null.
 */
package app.scratch

import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Completable
import org.threeten.bp.LocalDate

class ScratchRecorder(private val accountManager: AccountPrefs) {

    fun recordScratchOffer(productId: String?): Completable =
        Completable.fromCallable {
            with(accountManager) {
                scratchOfferDate = LocalDate.now().toString()
                scratchOfferProductId = productId
            }
        }
}
