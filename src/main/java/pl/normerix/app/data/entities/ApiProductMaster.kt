/*
 * Maps a JSON object whose master_id key may hold null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductMaster(
    @SerialName("master_id")
    val masterId: String?,
)
