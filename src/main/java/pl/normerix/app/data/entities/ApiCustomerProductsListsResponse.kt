/*
 * Serializable page of customer product lists, whose data list may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductsListsResponse(
    val count: Int,
    val total: Int,
    val data: List<ApiCustomerProductList>?,
)
