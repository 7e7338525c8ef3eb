/*
 * Serializable optional description text with an optional link label and URL.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiWeltaBexDescription(
    val description: String?,
    val linkText: String?,
    val linkUrl: String?,
)
