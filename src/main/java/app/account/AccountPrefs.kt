/*
 * Persists the signed-in account's data in SharedPreferences. Plain strings are stored under their
 * keys, and entity objects are stored as JSON text that is encoded and decoded with the injected
 * Json. Every property reads its key on each get and writes through its own edit().apply(), so
 * there is no in-memory copy: the next get sees a new value at once, while the disk write happens
 * later. clear() nulls the login-related keys, and isLoggedIn is derived from the stored email and
 * password.
 */
package app.account

import android.content.SharedPreferences
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.DMAStatus
import pl.normerix.app.data.entities.LoyaltyProgramTierStatus
import pl.normerix.app.data.entities.Session
import pl.normerix.app.data.entities.Store

class AccountPrefs(
    private val prefs: SharedPreferences,
    private val json: Json
) {

    /**
     * Setting null makes putString drop the key, so the getter returns null again; the same holds
     * for every string property below.
     */
    var authToken: String?
        get() = prefs.getString("auth_token", null)
        set(value) {
            prefs.edit().putString("auth_token", value).apply()
        }
    /**
     * Decodes with a nullable serializer, so a stored JSON null also yields null; text that is not
     * valid JSON for Customer makes decodeFromString throw from this getter.
     */
    var customer: Customer?
        get() = prefs.getString("customer", null)
            ?.let { json.decodeFromString(Customer.serializer().nullable, it) }
        set(value) {
            // A non-null value is encoded with the non-null serializer; null skips encoding and
            // clears the key.
            prefs.edit()
                .putString("customer", value?.let { json.encodeToString(Customer.serializer(), it) })
                .apply()
        }
    /**
     * Stored as one JSON array string, e.g. setOf("a", "b") becomes ["a","b"]; decoding follows
     * the same nullable pattern as customer.
     */
    var customerSegments: Set<String>?
        get() = prefs.getString("customerSegments", null)
            ?.let { json.decodeFromString(SetSerializer(String.serializer()).nullable, it) }
        set(value) {
            prefs.edit()
                .putString("customerSegments", value?.let { json.encodeToString(SetSerializer(String.serializer()), it) })
                .apply()
        }
    var dmaStatus: DMAStatus?
        get() = prefs.getString("DMAStatus", null)
            ?.let { json.decodeFromString(DMAStatus.serializer().nullable, it) }
        set(value) {
            prefs.edit()
                .putString("DMAStatus", value?.let { json.encodeToString(DMAStatus.serializer(), it) })
                .apply()
        }
    var store: Store?
        get() = prefs.getString("store", null)
            ?.let { json.decodeFromString(Store.serializer().nullable, it) }
        set(value) {
            prefs.edit()
                .putString("store", value?.let { json.encodeToString(Store.serializer(), it) })
                .apply()
        }
    var email: String?
        get() = prefs.getString("email", null)
        set(value) {
            prefs.edit().putString("email", value).apply()
        }
    var password: String?
        get() = prefs.getString("password", null)
        set(value) {
            prefs.edit().putString("password", value).apply()
        }
    @Deprecated("") var lastOrderDate: String?
        get() = prefs.getString("lastOrderDate", null)
        set(value) {
            prefs.edit().putString("lastOrderDate", value).apply()
        }
    var quizScratchedDate: String?
        get() = prefs.getString("quizScratchedDate", null)
        set(value) {
            prefs.edit().putString("quizScratchedDate", value).apply()
        }
    var scratchedDailyQuizQuizDate: String?
        get() = prefs.getString("scratchedDailyQuizQuizDate", null)
        set(value) {
            prefs.edit().putString("scratchedDailyQuizQuizDate", value).apply()
        }
    var scratchedFinalQuizQuizDate: String?
        get() = prefs.getString("scratchedFinalQuizQuizDate", null)
        set(value) {
            prefs.edit().putString("scratchedFinalQuizQuizDate", value).apply()
        }
    var scratchedWeeklyQuizQuizDate: String?
        get() = prefs.getString("scratchedWeeklyQuizQuizDate", null)
        set(value) {
            prefs.edit().putString("scratchedWeeklyQuizQuizDate", value).apply()
        }
    var scratchedStandardQuizQuizDate: String?
        get() = prefs.getString("scratchedStandardQuizQuizDate", null)
        set(value) {
            prefs.edit().putString("scratchedStandardQuizQuizDate", value).apply()
        }
    var scratchOfferProductId: String?
        get() = prefs.getString("scratchOfferProductId", null)
        set(value) {
            prefs.edit().putString("scratchOfferProductId", value).apply()
        }
    var scratchOfferDate: String?
        get() = prefs.getString("scratchOfferDate", null)
        set(value) {
            prefs.edit().putString("scratchOfferDate", value).apply()
        }
    var loyaltyProgramTierStatus: LoyaltyProgramTierStatus?
        get() = prefs.getString("loyaltyProgramTierStatus", null)
            ?.let { json.decodeFromString(LoyaltyProgramTierStatus.serializer().nullable, it) }
        set(value) {
            prefs.edit()
                .putString("loyaltyProgramTierStatus", value?.let { json.encodeToString(LoyaltyProgramTierStatus.serializer(), it) })
                .apply()
        }
    var session: Session?
        get() = prefs.getString("session", null)
            ?.let { json.decodeFromString(Session.serializer().nullable, it) }
        set(value) {
            prefs.edit()
                .putString("session", value?.let { json.encodeToString(Session.serializer(), it) })
                .apply()
        }

    /**
     * Nulls authToken, the credentials, customer, store, segments, tier status, session and
     * lastOrderDate, each through its setter with a separate apply; dmaStatus, the quiz and
     * scratch dates and the scratch offer fields are left as stored.
     */
    fun clear() {
        authToken = null
        email = null
        password = null
        customer = null
        store = null
        customerSegments = null
        loyaltyProgramTierStatus = null
        session = null

        // Needed because lastOrderDate is @Deprecated, and assigning it would otherwise raise a
        // deprecation warning.
        @Suppress("DEPRECATION")
        lastOrderDate = null
    }

    /**
     * True only when both email and password hold non-blank text; authToken and session play no
     * part, so a non-blank email with a password of only spaces counts as logged out.
     */
    val isLoggedIn: Boolean
        get() = !email.isNullOrBlank() && !password.isNullOrBlank()
}
