/*
 * Reserves stock for a basket and returns the reloaded cart. reserveInventory loads the session on
 * the io scheduler and passes it to reserveWithSession. That method sends the basket id with the
 * session's anonymous-shopper and session cookie values, then checks the returned basket. If the
 * checks pass, it reloads the cart by id through refreshCart. A failed check is recorded as a
 * specific error before it is thrown, and doOnError then records it again.
 */
package app.cart

import api2.ApiService
import app.errors.CartErrorLogger
import app.session.SessionLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiReserveBasketInventoryRequest
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CouponExpiredException
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Session

class CartInventoryReserver(
    private val hebeApi: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val cartErrorTracker: CartErrorLogger,
    private val sessionRepository: SessionLoader
) {

    fun reserveInventory(basketId: String, isClickAndCollect: Boolean, storeSet: Boolean): Single<Cart> =
        sessionRepository.loadSession()
            .flatMap { reserveWithSession(basketId, isClickAndCollect, storeSet, it) }
            .subscribeOn(Schedulers.io())

    /**
     * When session.value is null, both cookie fields are sent as null.
     */
    private fun reserveWithSession(
        basketId: String,
        isClickAndCollect: Boolean,
        storeSet: Boolean,
        session: Optional<Session?>
    ) =
        hebeApi.reserveBasketInventory(
            basketId,
            ApiReserveBasketInventoryRequest(
                anonymousShopperID = session.value?.dwanonymousCookie?.value,
                sessionID = session.value?.dwsidCookie?.value,
                basketID = basketId
            )
        )
            .map { basket ->
                if (isClickAndCollect && basket.isFulfilmentQualifiedCandidate != true && !storeSet) {
                    // Fails only for click-and-collect with no store set and a basket not marked
                    // qualified; a null flag counts as not qualified.
                    cartErrorTracker.recordFulfilmentError(ApiCartErrorSource.RESERVE_CART_INVENTORY)
                    throw FulfilmentLocationException
                }

                if (basket.hasRemovedCoupons == true) {
                    // This runs after the fulfilment check, so a basket failing both reports only
                    // the fulfilment error.
                    cartErrorTracker.recordFulfilmentError(ApiCartErrorSource.EXPIRED_COUPON)
                    throw CouponExpiredException
                }

                basket
            }
            .refreshCart(getCartByIdUseCase)
            .doOnError { e -> cartErrorTracker.recordError(ApiCartErrorSource.RESERVE_CART_INVENTORY, e) }
}
