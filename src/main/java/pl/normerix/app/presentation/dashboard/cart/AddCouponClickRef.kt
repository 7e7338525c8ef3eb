/*
 * Adapts CartFragment.onAddCouponClick into a (String) -> Unit value; invoke passes the string
 * through unchanged.
 */
package pl.normerix.app.presentation.dashboard.cart

internal class AddCouponClickRef(
    private val receiver: CartFragment,
) : (String) -> Unit {
    fun addCouponClick(
        p1: String,
    ) {
        receiver.onAddCouponClick(p1)
    }

    override fun invoke(
        p1: String,
    ) {
        addCouponClick(p1)
    }
}
