/*
 * Serializable store list with nullable start, count, total and data fields.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiStoresResponse(
        val start: Int?,
        val count: Int?,
        val total: Int?,
        val data: List<ApiStore>?
)
