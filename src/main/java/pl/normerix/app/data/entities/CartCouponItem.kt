/*
 * Coupon entry of the cart that, unlike the interface defaults, keeps a mutable loading flag.
 */
package pl.normerix.app.data.entities

data class CartCouponItem(
    val code: String,
    val couponItemId: String,
    val priceAdjustment: Double,
    private var isLoading: Boolean = false,
    val statusCode: CartCouponStatusCode,
    val currency: AppCurrency
) : CartContent {

    override fun setItemLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun isItemLoading() = isLoading
}
