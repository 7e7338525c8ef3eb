/*
 * Request body holding one boolean flag, serialized under the JSON key c_validateCoupons.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiValidateCouponsRequest(@SerialName("c_validateCoupons") val validateCoupons: Boolean)
