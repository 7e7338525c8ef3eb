package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so input missing either one fails to decode.
 */
@Serializable
data class DMAStatus(
    val agreed: Boolean,
    val version: Int
)

/** Version of the DMA consent text the app asks for now (DmaConsentViewModel stores it with the answer). */
const val DMA_CONSENT_VERSION = 8247

/** The consent request is shown until an answer to the current version is stored. */
fun DMAStatus?.shouldShowConsentRequest(): Boolean = this == null || version < DMA_CONSENT_VERSION
