/*
 * Serializable payload holding one promotion ID string under the key promotionID.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiIssueVoucher (
        val promotionID: String
)
