/*
 * Deserializes a JSON object whose items array holds ApiOlzaPickUpPoint entries.
 */
package pl.normerix.app.data.entities.olza

import kotlinx.serialization.Serializable

@Serializable
data class ApiOlzaData(val items: List<ApiOlzaPickUpPoint>)
