/*
 * Holds one autocomplete result as a serializable record, reading the JSON key "url" into
 * objectIdentityUrl.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LBXAutocompleteItem(
    val title: String,
    val type: String,
    @SerialName("url") val objectIdentityUrl: String,
    val position: Int,
    val price: Double?
)
