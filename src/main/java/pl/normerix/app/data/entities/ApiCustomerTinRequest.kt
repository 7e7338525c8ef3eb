/*
 * Request body that sends a customer's preferred tax identification number under its API field
 * name.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerTinRequest(
    @SerialName("c_PreferredTaxIdentificationNumber") val tin: String
)
