/*
 * One search hit decoded by kotlinx.serialization; the JSON "url" key fills objectIdentityUrl.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LBXSearchItem(
    val position: Int,
    val price: Double?,
    val title: String,
    val type: String,
    @SerialName("url")
    val objectIdentityUrl: String
)
