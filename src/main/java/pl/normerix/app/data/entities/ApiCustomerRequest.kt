/*
 * Serializable customer request body that maps each Kotlin property to its snake_case JSON key;
 * every field is an optional string that defaults to null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerRequest(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("phone_mobile") val phoneNumber: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("birthday") val birthDate: String? = null,
)
