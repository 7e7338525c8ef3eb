/*
 * Serializable shop category page: two integer counters plus a category list that may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiShopCategoriesResponse(
    val count: Int,
    val total: Int,
    val data: List<ApiShopCategory>?,
)
