/*
 * Builds Android Bundles of analytics parameters from the stored account, the session config and
 * Firebase Remote Config. buildBundle starts a fresh bundle and adds hashed customer ids, a
 * lowercase country, the login status and the customer segments. The public put methods instead
 * write consents, experiment data or arbitrary e-commerce pairs into a bundle the caller already
 * holds. The session config is fetched from its provider on every access, so each call sees the
 * current config. Read failures are caught, so the caller still gets a bundle even when some keys
 * are missing.
 */
package analytics

import android.os.Bundle
import app.account.AccountPrefs
import app.errors.ErrorMapper
import app.error.ApiException
import app.session.AppSessionConfigProvider
import app.ui.extensions.hashHex
import app.ui.extensions.putValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.security.MessageDigest
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.tracking.addConsentsParams

class AnalyticsBundleFactory(
    private val accountManager: AccountPrefs,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val sessionConfigProvider: AppSessionConfigProvider,
) {

    /**
     * A single MD5 digest is held per factory and reused for every card id hashed in
     * putCustomerIds.
     */
    private val md5MessageDigest = MessageDigest.getInstance("MD5")

    fun putECommerceParams(mainBundle: Bundle, vararg eCommercePairs: Pair<String, Any?>) {
        // Pairs are written in argument order, and putValue decides how each value type is stored.
        eCommercePairs.forEach { mainBundle.putValue(it.first, it.second) }
    }

    fun buildBundle(): Bundle {
        return Bundle().apply {

            try {
                // With no stored customer, neither card_number nor user_id is written.
                accountManager.customer?.let { customer ->
                    putCustomerIds(customer)
                }
                val config = sessionConfig
                // The country code is lowercased, so "PL" is stored as "pl".
                putCountry(config.marketDefaults.countryCode.lowercase())


                putUserStatus()
                putUserSegments()
            } catch (ex: ApiException) {
                // An ApiException stops the remaining puts but keeps the keys already written. For
                // example, if reading the config throws, the customer ids stay while country,
                // status and segments are absent. Other exception types are not caught here.
                ErrorMapper.recordException(ex)
            }
        }
    }

    fun putConsents(bundle: Bundle, customer:Customer) {
        try {
            // Any exception from reading the config or adding consents is caught and not recorded,
            // leaving the bundle with whatever was written before the failure.
            val country = sessionConfig.marketDefaults.countryCode.lowercase()
            bundle.addConsentsParams(customer, country)
        } catch (ex: Exception) {
        }
    }

    private fun Bundle.putCountry(country: String) {
        putString("country", country)
    }

    private fun Bundle.putCustomerIds(customer: Customer) {
        // The id is prefixed with "card=" before hashing, and the same hash fills both keys.
        customer.cardId?.let { cardId ->
            val hashedId = "card=$cardId".hashHex(md5MessageDigest)
            putString("card_number", hashedId)
            putString("user_id", hashedId)
        }
    }

    private fun Bundle.putUserStatus() {
        val status = if (accountManager.isLoggedIn) "logged-in" else "not-logged-in"
        putString("user_status", status)
    }

    private fun Bundle.putUserSegments() {
        // A null or empty segment set writes no user_segments key.
        accountManager.customerSegments
            ?.let { segmentsToString(it) }
            ?.let { putString("user_segments", it) }
    }

    /**
     * There is no caching, so every read calls getConfig on the provider again.
     */
    private val sessionConfig: AppSessionConfig get() = sessionConfigProvider.getConfig()

    fun putExperimentPlacement(bundle: Bundle, placement: IntlRecommendationSlot) {
        try {
            // Both keys are written only when the placement value came from the remote backend,
            // not from defaults. The filter's own source is not checked.
            if (firebaseRemoteConfig.getValue(placement.placementKey).source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                val experimentPlacement = firebaseRemoteConfig.getString(placement.placementKey).take(100)
                val experimentFilter = firebaseRemoteConfig.getString(placement.filterKey).take(100)
                bundle.putString("experiment_placement", experimentPlacement)
                bundle.putString("experiment_filter", experimentFilter)
            }
        } catch (ex: Exception) {
            ErrorMapper.recordException(ex)
        }
    }

    fun putExperimentVariant(bundle: Bundle) {
        try {
            // Only the variant id's source is checked. The experiment name is written alongside it
            // regardless of where its own value came from.
            if (firebaseRemoteConfig.getValue("experimentVariantId").source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                val variantId = firebaseRemoteConfig.getString("experimentVariantId").take(100)
                val experimentName = firebaseRemoteConfig.getString("experimentName").take(100)
                bundle.putString("experiment_variant_id", variantId)
                bundle.putString("experiment_name", experimentName)
            }
        } catch (ex: Exception) {
            ErrorMapper.recordException(ex)
        }
    }

    private fun segmentsToString(segments: Set<String>): String? {
        if (segments.isEmpty()) return null

        val asString = segments.toString()
        // The Set's toString gives "[a, b]". takeLast keeps the last 100 characters, so a
        // 120-character string loses its first 20, including the opening bracket.
        return asString.takeLast(100)
    }
}
