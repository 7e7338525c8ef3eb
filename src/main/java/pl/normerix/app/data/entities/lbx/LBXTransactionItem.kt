/*
 * One purchased line within a transaction event, serialized with snake_case keys such as
 * total_price.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property objectIdentityUrl appears in the JSON under the key url.
 */
@Serializable
data class LBXTransactionItem(
    val title: String,
    @SerialName("url")
    val objectIdentityUrl: String,
    val count: Int,
    @SerialName("total_price")
    val totalPrice: Double,
    @SerialName("was_discounted")
    val wasDiscounted: Boolean,
    @SerialName("was_volume_discounted")
    val wasVolumeDiscounted: Boolean,
)
