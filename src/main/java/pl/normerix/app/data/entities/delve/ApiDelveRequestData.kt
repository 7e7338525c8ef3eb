/*
 * Groups a user event and page size into one serializable request; callers must supply only those
 * two.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveRequestData(
    val userEvent: ApiDelveUserEvent,
    val pageSize: Int,
    val filter: String = ApiDelveFilter.OUT_OF_STOCK_ITEMS.value,
    val validateOnly: Boolean = false,
    val params: ApiDelveRequestParams = ApiDelveRequestParams(),
)
