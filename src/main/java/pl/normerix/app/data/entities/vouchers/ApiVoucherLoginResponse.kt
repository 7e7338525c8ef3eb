/*
 * Models a voucher login's token reply, decoded with kotlinx.serialization; @SerialName maps the
 * snake_case JSON keys to camelCase properties.
 */
package pl.normerix.app.data.entities.vouchers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding throws if any of the six keys is missing.
 */
@Serializable
data class ApiVoucherLoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    val id: String,
    @SerialName("instance_url")
    val instanceUrl: String,
    @SerialName("issued_at")
    val issuedAt: String,
    val signature: String,
    @SerialName("token_type")
    val tokenType: String,
)
