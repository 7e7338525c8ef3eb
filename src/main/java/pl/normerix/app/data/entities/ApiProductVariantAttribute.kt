/*
 * Models a variant attribute with an id, name and nullable value list.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductVariantAttribute(
    val id: String,
    val name: String,
    val values: List<ApiProductVariantAttributeValue>?
)
