/*
 * Serializable wrapper holding a nullable list of ApiWeltaBexDescription entries.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiWeltaBexInformation(
    val informationList: List<ApiWeltaBexDescription>?,
)
