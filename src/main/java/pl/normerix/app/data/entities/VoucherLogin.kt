/*
 * Immutable record of an access token, when it was issued, and its signature.
 */
package pl.normerix.app.data.entities

import org.threeten.bp.LocalDateTime

data class VoucherLogin(
        val accessToken: String,
        val issuedAt: LocalDateTime,
        val signature: String
)
