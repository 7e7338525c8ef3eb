/*
 * Exposes CartFragment.onRemoveCouponClick as a (CartCouponItem) -> Unit value; the coupon item is
 * forwarded unchanged.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartCouponItem

internal class RemoveCouponClickRef(
    private val receiver: CartFragment,
) : (CartCouponItem) -> Unit {
    fun removeCouponClick(
        p1: CartCouponItem,
    ) {
        receiver.onRemoveCouponClick(p1)
    }

    override fun invoke(
        p1: CartCouponItem,
    ) {
        removeCouponClick(p1)
    }
}
