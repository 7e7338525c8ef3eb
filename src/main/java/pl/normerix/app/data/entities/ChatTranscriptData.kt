/*
 * Describes the basket and session context sent with a chat transcript, as one of two parcelable
 * variants: a signed-in shopper with contact and loyalty details, or a guest. Each variant passes
 * its shared fields to the base and fixes isAuthenticated itself.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Neither subclass passes deviceType, so it always keeps this default. isAuthenticated and
 * deviceType are not subclass constructor properties, so Parcelize never writes them; the
 * constructor rebuilds them when the object is unparcelled.
 */
sealed class ChatTranscriptData(
    open val basketId: String?,
    open val basketValue: Double?,
    val isAuthenticated: Boolean,
    open val sessionId: String?,
    open val anonymousShopperId: String?,
    val deviceType: String = "Mobile App (Android)",
    open val currency: String?,
    open val siteId: String?
) : Parcelable {

    /**
     * Always reports isAuthenticated as true, though any personal field may still be null.
     */
    @Parcelize
    data class ChatAuthenticatedUserTranscriptData(
        override val basketId: String?,
        override val basketValue: Double?,
        override val sessionId: String?,
        override val anonymousShopperId: String?,
        val email: String?,
        val loyaltyCardNumber: String?,
        val firstName: String?,
        val lastName: String?,
        val phoneNumber: String?,
        override val currency: String?,
        override val siteId: String?
    ) : ChatTranscriptData(
        basketId = basketId,
        basketValue = basketValue,
        isAuthenticated = true,
        sessionId = sessionId,
        anonymousShopperId = anonymousShopperId,
        currency = currency,
        siteId = siteId
    ), Parcelable

    /**
     * Always reports isAuthenticated as false and carries no personal details.
     */
    @Parcelize
    data class ChatGuestTranscriptData(
        override val basketId: String?,
        override val basketValue: Double?,
        override val sessionId: String?,
        override val anonymousShopperId: String?,
        override val currency: String?,
        override val siteId: String?
    ) : ChatTranscriptData(
        basketId = basketId,
        basketValue = basketValue,
        isAuthenticated = false,
        sessionId = sessionId,
        anonymousShopperId = anonymousShopperId,
        currency = currency,
        siteId = siteId
    ), Parcelable

}
