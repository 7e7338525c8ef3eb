/*
 * Sends the shopper's partial-fulfilment consent for one basket to the API as a Completable. The
 * call runs on the RxJava io scheduler, so callers can subscribe from the main thread.
 */
package app.data.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.ApiBasketPartialFulfilmentConsent

class BasketConsentRepository(
    private val api: ApiService
) {
    fun setPartialFulfilmentConsent(
        basketId: String,
        consented: Boolean
    ): Completable {
        return api.updateBasketPartialFulfilment(
            basketId = basketId,
            updateBasket = ApiBasketPartialFulfilmentConsent(partialFulfilmentConsent = consented)
        )
            .subscribeOn(Schedulers.io())
    }
}
