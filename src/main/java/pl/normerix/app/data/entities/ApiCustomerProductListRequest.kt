/*
 * Request body holding just a list type, serialized by its enum serial name.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductListRequest(
    val type: ApiCustomerProductListType,
)
