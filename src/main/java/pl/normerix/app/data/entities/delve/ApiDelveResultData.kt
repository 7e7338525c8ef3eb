/*
 * Serializable wrapper whose single results field carries a list of ApiDelveProduct entries.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveResultData(val results: List<ApiDelveProduct>)
