/*
 * Holds banner display data decoded with kotlinx.serialization; @SerialName maps the JSON's
 * hyphenated and snake_case keys, with separate light and dark background colors.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShipmentBanner(
    @SerialName("icon_image_url")
    val iconUrl: String?,
    val text: String?,
    @SerialName("background-color")
    val backgroundColor: String?,
    @SerialName("background-color-darkmode")
    val backgroundColorDarkMode: String?
)
