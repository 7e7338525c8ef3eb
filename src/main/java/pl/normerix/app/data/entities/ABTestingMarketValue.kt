/*
 * Serializable holder of one nullable string for each of PL, CZ and SK.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ABTestingMarketValue(
    val PL: String?,
    val CZ: String?,
    val SK: String?
)
