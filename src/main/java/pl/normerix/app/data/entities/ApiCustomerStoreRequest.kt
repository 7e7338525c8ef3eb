/*
 * Serializable request body holding a customer's preferred store as a nullable map of strings.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerStoreRequest(
    @SerialName("c_PreferredStore") val preferredStoreId: Map<String, String?>? = null,
)
