/*
 * Auth request kinds for kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApiAuthRequestTypeRemote {
    /**
     * Constants serialize as their SerialName strings, not their Kotlin names.
     */
    @SerialName("guest") GUEST,
    @SerialName("credentials") CREDENTIALS,
    @SerialName("refresh") REFRESH;
}
