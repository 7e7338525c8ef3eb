package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so input missing either one fails to decode.
 */
@Serializable
data class DMAStatus(
    val agreed: Boolean,
    val version: Int
)
