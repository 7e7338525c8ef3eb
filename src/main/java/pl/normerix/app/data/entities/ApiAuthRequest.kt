package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/** The body of customers/auth: which kind of sign-in is asked for. */
@Serializable
data class ApiAuthRequest(
    val type: ApiAuthRequestTypeRemote,
)

fun ApiAuthRequestTypeRemote.toBody(): ApiAuthRequest = ApiAuthRequest(this)
