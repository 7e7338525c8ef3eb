/*
 * Holds a decoded product search response: counters, nullable hits and refinements, and a non-null
 * sorting_options list that decoding requires.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShopProductsResponse(
    val start: Int,
    val count: Int,
    val total: Int,
    val hits: List<ApiShopProduct>?,
    val refinements: List<ApiShopProductSearchRefinement>?,
    @SerialName("sorting_options")
    val sortingOptions: List<ApiSortingOption>,
)
