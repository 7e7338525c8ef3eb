/*
 * A title and a text body, serialized with kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class DMAContent(
    val title: String,
    val text: String,
)
