/*
 * Serializable FAQ search result whose body is read from c_body; isValid uses isNullOrEmpty, so
 * whitespace-only fields still pass.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiFaqSearchHit(
    val id: String?,
    val name: String?,
    @SerialName("c_body") val body: String?
)
{
    val isValid: Boolean get()
    {
        return (!id.isNullOrEmpty() && !name.isNullOrEmpty() && !body.isNullOrEmpty())
    }
}
