/*
 * Serializable request options holding two flags, each defaulting to false when not supplied.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveRequestParams(
    val returnProduct: Boolean = false,
    val strictFiltering: Boolean = false
)
