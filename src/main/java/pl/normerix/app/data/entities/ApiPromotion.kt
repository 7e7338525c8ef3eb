/*
 * Holds a promotion's id and its optional callout text and image, decoded with kotlinx
 * serialization from a payload whose callout key is callout_msg.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPromotion(
    val id: String,
    @SerialName("callout_msg")
    val calloutMsg: String?,
    val image: String?,
)
