/*
 * Decodes one JSON page of parcel points, mapping the snake_case paging keys onto camelCase
 * fields; the points themselves are in items.
 */
package pl.normerix.app.data.entities.inpost

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiInPostParcelPointsResponse(
    val count: Int,
    val page: Int,
    @SerialName("per_page")
    val perPage: Int,
    @SerialName("total_pages")
    val totalPages: Int,
    val items: List<ApiInPostParcelPoint>,
)
