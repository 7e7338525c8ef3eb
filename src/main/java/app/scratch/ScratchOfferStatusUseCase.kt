/*
 * Pairs a product's details with whether an offer was scratched today, giving Scratched if it was
 * and New if not.
 */
package app.scratch

import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import pl.normerix.app.data.entities.ScratchOfferStatus
import similarproducts.GetProductDetailsUseCase

class ScratchOfferStatusUseCase(
    private val accountManager: AccountPrefs,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {

    fun observeScratchedToday(): Single<Boolean> {
        return Single.fromCallable { accountManager.isScratchedToday() }
            .onErrorReturnItem(false)
    }

    fun getOfferStatus(offerId: String): Single<ScratchOfferStatus> {
        // zip waits for both: a failed product lookup fails the whole result, while a failed
        // scratch check becomes false.
        return Singles.zip(
            getProductDetailsUseCase.getProductDetails(offerId),
            observeScratchedToday()
        )
            .map {
                when (it.second) {
                    true -> ScratchOfferStatus.Scratched(it.first)
                    false -> ScratchOfferStatus.New(it.first)
                }
            }
    }
}
