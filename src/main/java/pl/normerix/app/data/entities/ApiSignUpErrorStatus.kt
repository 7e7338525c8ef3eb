/*
 * Holds the status of a failed sign-up, and can also go through Java serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class ApiSignUpErrorStatus(
    val statusCode: String,
    val statusDesc: String,
    val statusDescCode: ApiSignUpErrorType,
) : JavaSerializable
