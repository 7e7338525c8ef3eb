/*
 * Serializable wrapper whose required fault field holds the decoded error details.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorBody(val fault: ApiErrorFault)
