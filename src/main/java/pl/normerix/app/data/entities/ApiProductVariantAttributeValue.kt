/*
 * Models one attribute value: name, value and nullable orderable flag.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductVariantAttributeValue(
    val name: String,
    val orderable: Boolean?,
    val value: String
)
