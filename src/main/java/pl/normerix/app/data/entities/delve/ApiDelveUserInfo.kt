/*
 * Serializable user identity for an event; directUserRequest defaults to true when omitted.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveUserInfo(
    val userId: String,
    val directUserRequest: Boolean = true,
)
