/*
 * Describes a shipping address decoded from JSON with kotlinx.serialization, where SerialName maps
 * several properties to differently named keys.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only suite and phonePrefix accept JSON null, and no property has a default, so other nulls fail
 * decoding.
 */
@Serializable
data class ApiOrderShipmentAddress(
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("c_email")
    val email: String,
    @SerialName("phone")
    val phoneNumber: String,
    val address1: String,
    val address2: String,
    val suite: String?,
    val city: String,
    @SerialName("postal_code")
    val postalCode: String,
    @SerialName("c_phonePrefix")
    val phonePrefix: String?
)
