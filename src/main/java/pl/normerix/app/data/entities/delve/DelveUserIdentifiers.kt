/*
 * Serializable identifier pair where userId may be null but visitorId is always required.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class DelveUserIdentifiers(
    val userId: String?,
    val visitorId: String
)
