/*
 * Decoded product-details response carrying two integer counts and a nullable details list.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductsDetailsResponse(
    val count: Int,
    val total: Int,
    val data: List<ApiProductDetails>?
)
