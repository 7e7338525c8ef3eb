/*
 * Serializable record pairing a nullable missing quantity with a nullable reason.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductFulfilmentData(
    val missingQuantities: Double?,
    val reason: String?,
)
