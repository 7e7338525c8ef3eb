/*
 * Bundles a customer and a password into one serializable sign-up request.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiSignUpRequest(
    val customer: ApiSignUpCustomer,
    val password: String,
)
