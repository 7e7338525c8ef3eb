/*
 * Serializable product inventory holding one nullable Double named ats.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductInventory(
    val ats: Double?,
)
