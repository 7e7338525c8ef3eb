package app.account

import Cc.Y0_2
import Cc.e0_2
import android.content.SharedPreferences
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.DMAStatus
import pl.normerix.app.data.entities.LoyaltyProgramTierStatus
import pl.normerix.app.data.entities.Session
import pl.normerix.app.data.entities.Store

class AccountPrefs(
    private val prefs: SharedPreferences,
    private val json: Dc.b_2
) {

    var authToken: String?
        get() = prefs.getString("auth_token", null)
        set(value) {
            prefs.edit().putString("auth_token", value).apply()
        }
    var customer: Customer?
        get() = prefs.getString("customer", null)
            ?.let { json.b(zc.a_2.u(Customer.serializer()), it) }
        set(value) {
            prefs.edit()
                .putString("customer", value?.let { json.c(Customer.serializer(), it) })
                .apply()
        }
    var customerSegments: Set<String>?
        get() = prefs.getString("customerSegments", null)
            ?.let { json.b(zc.a_2.u(e0_2(Y0_2.a)), it) }
        set(value) {
            prefs.edit()
                .putString("customerSegments", value?.let { json.c(e0_2(Y0_2.a), it) })
                .apply()
        }
    var dmaStatus: DMAStatus?
        get() = prefs.getString("DMAStatus", null)
            ?.let { json.b(zc.a_2.u(DMAStatus.serializer()), it) }
        set(value) {
            prefs.edit()
                .putString("DMAStatus", value?.let { json.c(DMAStatus.serializer(), it) })
                .apply()
        }
    var store: Store?
        get() = prefs.getString("store", null)
            ?.let { json.b(zc.a_2.u(Store.serializer()), it) }
        set(value) {
            prefs.edit()
                .putString("store", value?.let { json.c(Store.serializer(), it) })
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
            ?.let { json.b(zc.a_2.u(LoyaltyProgramTierStatus.serializer()), it) }
        set(value) {
            prefs.edit()
                .putString("loyaltyProgramTierStatus", value?.let { json.c(LoyaltyProgramTierStatus.serializer(), it) })
                .apply()
        }
    var session: Session?
        get() = prefs.getString("session", null)
            ?.let { json.b(zc.a_2.u(Session.serializer()), it) }
        set(value) {
            prefs.edit()
                .putString("session", value?.let { json.c(Session.serializer(), it) })
                .apply()
        }

    fun clear() {
        authToken = null
        email = null
        password = null
        customer = null
        store = null
        customerSegments = null
        loyaltyProgramTierStatus = null
        session = null

        @Suppress("DEPRECATION")
        lastOrderDate = null
    }

    val isLoggedIn: Boolean
        get() = !email.isNullOrBlank() && !password.isNullOrBlank()
}
