/*
 * Keeps app-wide settings that sit outside any account in SharedPreferences: flags, the market
 * code, a theme number, and JSON-encoded lists for search history, recently viewed entries and
 * tutorial flow states. Each setter writes through its own apply. When nothing is stored, the list
 * getters fall back to an empty list or to the default tutorial flows.
 */
package app.account

import android.content.SharedPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import pl.normerix.app.data.entities.TutorialFlowStates

class AppStorage(
    private val prefs: SharedPreferences,
    private val json: Json
) {

    companion object {
        private const val SEARCH_HISTORY = "search_history"
        private const val RECENTLY_VIEWED_PRODUCTS = "recently_viewed_products"

        /** Whether the app has been activated; nothing in the app activates it, so it never is. */
        fun isActivated(): Boolean = false
    }

    var onboardingCompleted: Boolean
        get() = prefs.getBoolean("onboarding_completed", false)
        set(value) { prefs.edit().putBoolean("onboarding_completed", value).apply() }

    /** Whether the person chose "continue as guest" on the start's intro (a sign-up keeps its credentials in AccountPrefs). */
    var guestChosen: Boolean
        get() = prefs.getBoolean("guest_chosen", false)
        set(value) { prefs.edit().putBoolean("guest_chosen", value).apply() }

    var notificationAsk: Boolean
        get() = prefs.getBoolean("notificationAsk", false)
        set(value) { prefs.edit().putBoolean("notificationAsk", value).apply() }

    /**
     * Defaults to PL when unset; the elvis also turns a platform-typed null from getString into
     * PL.
     */
    var market: String
        get() = prefs.getString("market", "PL") ?: "PL"
        set(value) { prefs.edit().putString("market", value).apply() }

    /**
     * Reads -1 until a theme value has been stored.
     */
    var appDesignTheme: Int
        get() = prefs.getInt("app_design_theme", -1)
        set(value) { prefs.edit().putInt("app_design_theme", value).apply() }

    /**
     * A missing key or a stored JSON null reads as an empty list; the setter always writes a JSON
     * array, so an empty list is kept as [] rather than removing the key.
     */
    var searchHistory: List<String>
        get() = prefs.getString(SEARCH_HISTORY, null)
            ?.let { json.decodeFromString(ListSerializer(String.serializer()).nullable, it) }
            .orEmpty()
        set(value) {
            prefs.edit().putString(
                SEARCH_HISTORY,
                json.encodeToString(ListSerializer(String.serializer()), value)
            ).apply()
        }

    var recentlyViewedProducts: List<String>
        get() =
            prefs.getString(RECENTLY_VIEWED_PRODUCTS, null)
                ?.let { json.decodeFromString(ListSerializer(String.serializer()).nullable, it) }
                .orEmpty()
        set(value) {
            prefs.edit().putString(
                RECENTLY_VIEWED_PRODUCTS,
                json.encodeToString(ListSerializer(String.serializer()), value)
            ).apply()
        }

    /**
     * The call is fully qualified because an unqualified defaultTutorialFlows() here would resolve
     * to this member and recurse forever.
     */
    private fun defaultTutorialFlows(): List<TutorialFlowStates> {
        return pl.normerix.app.data.entities.defaultTutorialFlows()
    }

    /**
     * Falls back to the defaults when the key is missing or holds JSON null, without writing them,
     * so they stay unsaved until setTutorialFlowStates runs.
     */
    fun getTutorialFlowStates(): List<TutorialFlowStates> =
        prefs.getString("tutorial_flow_states_markets", null)
            ?.let { json.decodeFromString(ListSerializer(TutorialFlowStates.serializer()).nullable, it) }
            ?: defaultTutorialFlows()

    fun setTutorialFlowStates(value: List<TutorialFlowStates>) {
        prefs.edit().putString(
            "tutorial_flow_states_markets",
            json.encodeToString(ListSerializer(TutorialFlowStates.serializer()), value)
        ).apply()
    }

    fun clearRecentlyViewedProducts() {
        recentlyViewedProducts = emptyList()
    }
}
