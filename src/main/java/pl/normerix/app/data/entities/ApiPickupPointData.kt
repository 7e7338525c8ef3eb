/*
 * Holds one pickup point decoded with kotlinx.serialization; every field is nullable and defaults
 * to null, so any key may be absent.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPickupPointData(
    val id: String? = null,
    val name: String? = null,

    @SerialName("location_extra_descriptions")
    val locationExtraDescriptions: List<String>? = null,

    val latitude: Double? = null,
    val longitude: Double? = null,

    val boxType: String? = null,
)
