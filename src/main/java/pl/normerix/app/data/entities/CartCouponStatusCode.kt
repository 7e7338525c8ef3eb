/*
 * Coupon status values carried by each CartCouponItem, including an UNKNOWN value.
 */
package pl.normerix.app.data.entities

enum class CartCouponStatusCode {
    APPLIED,
    COUPON_ALREADY_IN_BASKET,
    NO_APPLICABLE_PROMOTION,
    UNKNOWN
}
