/*
 * File-private enum holding three fixed coupon price levels: 10, 20, 30.
 */
package pl.normerix.app.data.entities

private enum class VipCouponPrices(val price: Int) {
    TEN(price = 10),
    TWENTY(price = 20),
    THIRTY(price = 30)
}
