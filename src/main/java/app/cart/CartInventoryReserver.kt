package app.cart

import Lb.a_2
import api2.ApiService
import app.errors.CartErrorLogger
import app.session.SessionLoader
import kb.q_2
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiReserveBasketInventoryRequest
import pl.normerix.app.data.entities.CouponExpiredException
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Session

/**
 * Reserves stock for a basket, then reloads that cart; the failures named below are recorded
 * before they are thrown.
 */
class CartInventoryReserver(
    private val hebeApi: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val cartErrorTracker: CartErrorLogger,
    private val sessionRepository: SessionLoader
) {

    fun reserveInventory(basketId: String, isClickAndCollect: Boolean, storeSet: Boolean): q_2<ApiBasket> =
        sessionRepository.loadSession()
            .n { reserveWithSession(basketId, isClickAndCollect, storeSet, it) }
            .H(a_2.b())

    /**
     * An empty session sends both cookie fields as null; the basket id goes in the path and again
     * in the body.
     */
    private fun reserveWithSession(
        basketId: String,
        isClickAndCollect: Boolean,
        storeSet: Boolean,
        session: Optional<Session>
    ) =
        hebeApi.reserveBasketInventory(
            basketId,
            ApiReserveBasketInventoryRequest(
                dwanonymous = session.value?.dwanonymousCookie?.value,
                dwsid = session.value?.dwsidCookie?.value,
                basket = basketId
            )
        )
            .v { basket ->
                if (isClickAndCollect && basket.isFulfilmentQualifiedCandidate != true && !storeSet) {
                    // Click-and-collect needs a fulfilment-qualified basket or an already chosen
                    // store; a null flag counts as not qualified.
                    cartErrorTracker.recordFulfilmentError(ApiCartErrorSource.RESERVE_CART_INVENTORY)
                    throw FulfilmentLocationException
                }

                // This runs after the fulfilment check, so a basket failing both reports only the
                // fulfilment error.
                if (basket.hasRemovedCoupons == true) {
                    cartErrorTracker.recordFulfilmentError(ApiCartErrorSource.EXPIRED_COUPON)
                    throw CouponExpiredException
                }

                basket
            }
            .refreshCart(getCartByIdUseCase)
            .h { e -> cartErrorTracker.recordError(ApiCartErrorSource.RESERVE_CART_INVENTORY, e) }
}
