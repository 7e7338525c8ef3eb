/*
 * Wraps voucher management data under the JSON key c_loyaltyManagementData for serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiLoyaltyRedeemVoucherBody(
    @SerialName("c_loyaltyManagementData")
    val loyaltyManagementData: ApiIssueVoucherManagementData
)
