/*
 * Serializable request body that sends the phone number under the JSON key phone_mobile.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerPhoneNumberRequest(
    @SerialName("phone_mobile") val phoneNumber: String,
)
