/*
 * Serializable FAQ content entry; isValid rejects it when id, name or body is null, empty or
 * whitespace-only.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiFaqContent(
    val id: String?,
    val name: String?,
    val body: String?
)
{
    val isValid: Boolean get()
    {
        return (!id.isNullOrBlank() && !name.isNullOrBlank() && !body.isNullOrBlank())
    }
}
