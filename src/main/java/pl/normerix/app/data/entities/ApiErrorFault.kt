/*
 * Error details: a typed fault, free-form JSON arguments and a message, each accepting null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ApiErrorFault(
    val type: ApiErrorType?,
    val arguments: JsonObject?,
    val message: String?,
)
