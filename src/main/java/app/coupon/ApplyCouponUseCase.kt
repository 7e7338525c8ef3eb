/*
 * Adds a coupon code to a cart through the API, applies refreshCart with the cart lookup use case,
 * and subscribes the whole chain on the IO scheduler.
 */
package app.coupon

import api2.ApiService
import app.cart.GetCartByIdUseCase
import app.cart.refreshCart
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCouponItem

class ApplyCouponUseCase(
    private val hebeApi: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun apply(cartId: String, coupon: String) =
        hebeApi.addCoupon(cartId, ApiCouponItem(coupon))
            .refreshCart(getCartByIdUseCase)
            .subscribeOn(Schedulers.io())
}
