/*
 * Serializable list response with start, count and total integers; data is nullable, so readers
 * must handle null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductListsResponse(
    val start: Int,
    val count: Int,
    val total: Int,
    val data: List<ApiCustomerProductListItem>?,
)
