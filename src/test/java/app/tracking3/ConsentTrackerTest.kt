/*
 * Builds a ConsentTracker over the Insider, Firebase and Facebook SDK objects under Robolectric,
 * then checks what a consent change leaves on the Insider singleton. tracker() sets up the SDKs
 * and the bundle factory before the tracker is made. customer() builds the tracker's input from
 * JSON through ApiCustomer and toCustomer.
 */
package app.tracking3

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import android.content.Context
import app.account.AccountPrefs
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.remoteConfig
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import com.facebook.FacebookSdk
import com.useinsider.insider.Insider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.toCustomer
import pl.normerix.app.data.market.MarketConfigurationProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentTrackerTest {

    /**
     * Lets the customer JSON leave out fields, with missing nullable ones read as null.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun tracker(): ConsentTracker {
        // Only one default FirebaseApp may exist per process, and Firebase.remoteConfig below
        // needs it.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
        // The Facebook SDK needs its application id and client token before it initialises.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val bundles = AnalyticsBundleFactory(
            AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json),
            Firebase.remoteConfig,
            AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL"),
        )
        return ConsentTracker(InsiderTracker(Insider.Instance), FirebaseTracker(context), AnalyticsLogger(context), bundles)
    }

    /**
     * consents is pasted in as raw JSON, such as ["pl"], into both the terms consent and the
     * general marketing e-mail consent. SMS consent is always an empty list.
     */
    private fun customer(consents: String) = json.decodeFromString(
        ApiCustomer.serializer(),
        """{"customer_id":"c1","customer_no":"1","email":"a@example.com","login":"a@example.com",
           "c_ConsentECommerceMarketingEmail":true,"c_ConsentTCECommerce":$consents,
           "c_ConsentGeneralMarketingEmail":$consents,"c_ConsentGeneralMarketingSMS":[]}""",
    ).toCustomer()

    @Test
    fun `a consent change reaches the marketing SDK for the market the customer consented in only`() {
        val tracker = tracker()

        // Consent is given in pl while the market is pl, so GDPR consent and e-mail opt-in are on.
        // SMS stays off because its list is empty.
        tracker.trackConsentChange(customer("""["pl"]"""), "pl")

        assertTrue(Insider.Instance.gdprConsent)
        assertEquals(true, Insider.Instance.currentUser.getAttribute("email_optin"))
        assertEquals(false, Insider.Instance.currentUser.getAttribute("sms_optin"))
        val event = Insider.Instance.events.last()
        assertEquals("consent_change", event.name)
        assertEquals(mapOf("consent_email" to true, "consent_push" to false, "consent_sms" to false), event.parameters)

        // Same tracker, but consent only in cz, so GDPR consent for pl goes back off.
        tracker.trackConsentChange(customer("""["cz"]"""), "pl")

        assertFalse(Insider.Instance.gdprConsent)
    }
}
