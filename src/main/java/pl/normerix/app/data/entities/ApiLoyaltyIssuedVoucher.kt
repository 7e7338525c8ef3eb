/*
 * Serializable holder for an issued voucher's coupon code, which may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyIssuedVoucher(
    val couponCode: String?,
)
