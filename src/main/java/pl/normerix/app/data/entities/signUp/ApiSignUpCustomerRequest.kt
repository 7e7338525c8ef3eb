/*
 * Serializable request body pairing one string value with a boolean existingCheck flag.
 */
package pl.normerix.app.data.entities.signUp

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpCustomerRequest(
    val fieldValue: String,
    val existingCheck: Boolean,
)
