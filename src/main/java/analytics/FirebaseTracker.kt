/*
 * Sends user identity, user properties, default event parameters, consent and events to
 * FirebaseAnalytics for one context. Card numbers never go out as given: hashCardNumber turns
 * "card=" plus the number into an MD5 hex string first. logEvent drops events until
 * updateConsent(true, ...) runs; that call applies the bundle as the user id and default
 * parameters, then turns collection on and opens the gate. updateConsent(false, ...) closes both
 * again. setConsentMode is separate from that gate and only sets all four consent types to one
 * status.
 */
package analytics

import app.ui.extensions.hashHex
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import java.security.MessageDigest
import pl.normerix.app.data.entities.Customer

class FirebaseTracker(appContext: Context) {

    private val messageDigest = MessageDigest.getInstance("MD5")

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    /**
     * Starts false, so logEvent ignores everything until enableCollection has run.
     */
    private var consentGranted = false

    private fun hashCardNumber(cardNumber: String): String {
        val payloadForHashing = "card=$cardNumber"
        return payloadForHashing.hashHex(messageDigest)
    }

    private fun setUserIdFromBundle(params: Bundle) {
        try {
            val userId = params.getString("user_id")
            firebaseAnalytics.setUserId(userId)
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    private fun setDefaultParameters(params: Bundle) {
        firebaseAnalytics.setDefaultEventParameters(params)
    }

    /**
     * Returns null and sets nothing when cardNumber is null; otherwise the hashed value becomes
     * the user id.
     */
    fun setCardUserId(cardNumber: String?) = cardNumber?.let { card ->
        firebaseAnalytics.setUserId(hashCardNumber(card))
    }

    fun setCustomerProperties(customer: Customer, country: String) {
        firebaseAnalytics.setUserProperty(
            "card_number", customer.cardNumber?.let { hashCardNumber(it) }
        )
        // Holds "true" or "false" depending on whether the consent list contains the country. It
        // is null, which clears the property, when the customer has no list.
        firebaseAnalytics.setUserProperty(
            "user_optin_status", customer.marketingTceConsent?.contains(country)?.toString()
        )
        firebaseAnalytics.setUserProperty(
            "user_data", customer.birthDate
        )
        firebaseAnalytics.setUserProperty(
            "country", country
        )
    }

    /**
     * Clears the same four keys that setCustomerProperties writes, using null values.
     */
    fun clearUserProperties() {
        firebaseAnalytics.setUserProperty(
            "card_number", null
        )
        firebaseAnalytics.setUserProperty(
            "user_optin_status", null
        )
        firebaseAnalytics.setUserProperty(
            "user_data", null
        )
        firebaseAnalytics.setUserProperty(
            "country", null
        )
    }

    fun sendUserProperties(params: Bundle) {
        // the user id is set on its own and is not sent as a default event parameter
        setUserIdFromBundle(params)
        // Removes the key from the caller's own bundle, so the caller no longer sees user_id in it
        // afterwards.
        params.remove("user_id")
        setDefaultParameters(params)
    }

    fun logEvent(name: String, params: Bundle?) {
        if (!consentGranted) {
            return
        }
        firebaseAnalytics.logEvent(name, params)
    }

    private fun enableCollection(params: Bundle) {
        // Properties are applied before collection is switched on and before logEvent starts
        // forwarding.
        sendUserProperties(params)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        consentGranted = true
    }

    private fun disableCollection() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        consentGranted = false
    }

    fun updateConsent(enabled: Boolean, params: Bundle) {
        if (enabled) enableCollection(params) else disableCollection()
    }

    fun setConsentMode(hasConsent: Boolean) {
        val consentState = if (hasConsent) ConsentStatus.GRANTED else ConsentStatus.DENIED
        val consentBuilder = ConsentBuilder()
        consentBuilder.analyticsStorage = consentState
        consentBuilder.adStorage = consentState
        consentBuilder.adUserData = consentState
        consentBuilder.adPersonalization = consentState
        // Every consent type gets the same status, so there is no way to grant analytics storage
        // while denying ad storage.
        val consent = consentBuilder.asMap()
        firebaseAnalytics.setConsent(consent)
    }
}
