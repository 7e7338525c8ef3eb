/*
 * Deserializes a reply whose c_hasRemovedCoupons key becomes a nullable Boolean.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiValidateCouponsResponse(
    @SerialName("c_hasRemovedCoupons")
    val hasRemovedCoupons: Boolean?,
)
