/*
 * Single-field payload whose basketId is serialized under the JSON key basket_id.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateOrderBody(
    @SerialName("basket_id")
    val basketId: String
)
