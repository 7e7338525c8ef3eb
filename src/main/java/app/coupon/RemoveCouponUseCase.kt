/*
 * Removes a coupon item from a cart through the API, applies refreshCart with the cart lookup use
 * case, and subscribes on the IO scheduler.
 */
package app.coupon

import api2.ApiService
import app.cart.GetCartByIdUseCase
import app.cart.refreshCart
import io.reactivex.rxjava3.schedulers.Schedulers

class RemoveCouponUseCase(
    private val hebeApi: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun remove(cartId: String, couponItemId: String) =
        hebeApi.removeCoupon(cartId, couponItemId)
            .refreshCart(getCartByIdUseCase)
            .subscribeOn(Schedulers.io())
}
