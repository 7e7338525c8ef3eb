/*
 * Serializable price adjustment; the coupon code and applied discount accept null, and their JSON
 * keys are snake_case.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPriceAdjustment(
    @SerialName("coupon_code")
    val couponCode: String?,
    val price: Double,
    @SerialName("applied_discount")
    val appliedDiscount: ApiAppliedDiscount?
)
