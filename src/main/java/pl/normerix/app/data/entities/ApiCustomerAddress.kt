/*
 * Holds one customer address decoded from JSON by kotlinx.serialization, with SerialName mapping
 * snake_case and prefixed keys onto property names.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key must be present, even for
 * nullable fields; addressId and preferred also reject null.
 */
@Serializable
data class ApiCustomerAddress(
    @SerialName("address_id")
    val addressId: String,
    @SerialName("country_code")
    val countryCode: String?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("c_email")
    val email: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    @SerialName("postal_code")
    val postalCode: String?,
    val suite: String?,
    @SerialName("phone")
    val phoneNumber: String?,
    @SerialName("c_phonePrefix")
    val phonePrefix: String?, // Prefix for the phone number
    val preferred: Boolean
)
