/*
 * Serializable action pairing a type string with a resource identifier read from the
 * resource_identifier key.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LBXAction(
    val type: String,
    @SerialName("resource_identifier")
    val resourceIdentifier: String
)
