/*
 * Gets the current basket, creating one if none exists, and passes it to refreshCart with
 * GetCartByIdUseCase; the basket lookup runs on the io scheduler and its failures are sent to
 * Sentry.
 */
package app.cart

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.sentry.SentryTracker

class GetCurrentCartUseCase(
    private val getOrCreateBasketUseCase: GetOrCreateBasketUseCase,
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val sentryTracker: SentryTracker,
) {

    fun getOrCreateCart(): Single<Cart> {
        val basketIdSingle = getOrCreateBasketUseCase.getBasket()
            .subscribeOn(Schedulers.io())
            .doOnError { sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.FETCH_BASKET, it) }

        return basketIdSingle.refreshCart(getCartByIdUseCase)
    }
}
