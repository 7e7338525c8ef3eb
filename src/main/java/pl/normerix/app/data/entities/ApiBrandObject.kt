/*
 * Holds a brand's cover image read from c_MobileBrandImage, which may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBrandObject(
    @SerialName("c_MobileBrandImage")
    val cover: String?,
)
