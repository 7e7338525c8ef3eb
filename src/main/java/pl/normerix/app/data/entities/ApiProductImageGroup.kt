/*
 * Serializable group of product images with a nullable view type read from view_type.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductImageGroup(
    val images: List<ApiProductImage>,
    @SerialName("view_type")
    val viewType: String?,
)
