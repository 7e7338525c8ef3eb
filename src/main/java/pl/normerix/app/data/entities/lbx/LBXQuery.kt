/*
 * Serializable search query whose text is written under the key "string"; filters may be null.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LBXQuery(
    @SerialName("string")
    val query: String,
    val filters: Map<String, String>?
)
