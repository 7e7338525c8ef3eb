/*
 * Serializable wrapper that nests an ApiIssueVoucher under the JSON key issueVoucher.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiIssueVoucherManagementData(
        val issueVoucher: ApiIssueVoucher
)
