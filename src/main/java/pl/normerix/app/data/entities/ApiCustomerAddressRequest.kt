/*
 * Models a customer address sent as a request body through kotlinx.serialization, renaming
 * properties to the wire keys given in SerialName.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only suite is nullable; suite, city and preferred carry no SerialName, so their Kotlin names
 * serve as keys.
 */
@Serializable
data class ApiCustomerAddressRequest(
    @SerialName(value = "first_name") val firstName: String,
    @SerialName(value = "last_name") val lastName: String,
    @SerialName(value = "phone") val phoneNumber: String,
    @SerialName(value = "c_phonePrefix") val phonePrefix: String,
    @SerialName(value = "c_email") val email: String,
    @SerialName(value = "postal_code") val postCode: String,
    @SerialName(value = "address1") val street: String,
    @SerialName(value = "address2") val streetNumber: String,
    val suite: String?,
    val city: String,
    val preferred: Boolean,
    @SerialName(value = "country_code") val countryCode: String
)
