/*
 * Deserializes the JSON "c_popularSearchPhrases" field into a nullable list of popular search
 * phrase strings.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ApiProductSuggestions(
    @SerialName("c_popularSearchPhrases") val popularSearchPhrases: List<String>?,
)
