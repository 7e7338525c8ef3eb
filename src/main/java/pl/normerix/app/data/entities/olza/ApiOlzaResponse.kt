/*
 * Wraps the top-level data object of an Olza API response.
 */
package pl.normerix.app.data.entities.olza

import kotlinx.serialization.Serializable

@Serializable
data class ApiOlzaResponse(
    val data: ApiOlzaData,
)
