/*
 * Declares one shared exception instance that reports an expired coupon.
 */
package pl.normerix.app.data.entities

object CouponExpiredException : Exception()
