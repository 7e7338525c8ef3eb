/*
 * Tests session loading, site preferences and sign-in tokens through real repositories, against a
 * server started from the seed file, with Robolectric supplying shared preferences. Every call
 * goes through one Retrofit ApiService. Its OkHttp chain runs ServerOverride.interceptor,
 * MarketInterceptor, and an AuthHeaderInterceptor that is built on the same AccountPrefs the tests
 * write to. setUp publishes the server's address in the app.serverUrl property before any call,
 * and tearDown clears it and stops the server. The private signIn helper posts to the auth
 * endpoint outside that chain and returns the Authorization header the server answers with.
 */
package app.session

import android.content.Context
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth3.AuthTokenManager
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.MarketInterceptor
import app.ui.extensions.JsonConfig
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.toCustomer
import pl.normerix.app.data.market.MarketConfigurationProvider
import retrofit2.HttpException
import stubs.server.StandInServer
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopSessionTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly seeded server; its
     * address is always read through baseUrl() rather than fixed.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    /**
     * explicitNulls = false lets absent nullable keys decode as null. coerceInputValues turns a
     * null or an unknown enum value into the property's default.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)

    /** The shop client as ApiServiceFactory.createShopService builds it, with the interceptors these jobs use. */
    private val api: ApiService = RetrofitFactory.createRetrofitBuilder(json)
        .baseUrl("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(ServerOverride.interceptor)
                .addInterceptor(MarketInterceptor(appStorage, MarketConfigurationProvider))
                .addInterceptor(AuthHeaderInterceptor(accountPrefs))
                .build()
        )
        .build()
        .create(ApiService::class.java)

    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        // Cleared so that later test classes do not read the address of a server that is gone.
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `a new session's cookies are stored and then reused without asking the shop`() {
        val loader = SessionLoader(accountPrefs, api)

        // blockingGet waits on this thread for the Rx result; the session is taken from the value
        // it carries.
        val session = loader.loadSession().blockingGet().value

        assertNotNull(session?.dwsidCookie?.value)
        assertTrue(session?.dwanonymousCookie?.key!!.startsWith("dwanonymous_"))
        assertEquals(session, accountPrefs.session)
        // With the server stopped, the second load cannot reach the network. An equal result shows
        // it came from accountPrefs.
        server.stop()
        assertEquals(session, loader.loadSession().blockingGet().value)
    }

    @Test
    fun `the session's feature flags come from the shop's site preferences once fetched, from the market's own settings before`() {
        val mapper = SitePreferencesMapper(JsonConfig(json))
        // The mapper and this sessionConfig are shared with the repository, so preferences the
        // repository fetches become visible through getConfig().
        val sessionConfig = AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL")
        val repository = SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, mapper, sessionConfig)
        // Before any fetch, the config comes from the pl-PL market settings, which leave loyalty
        // management off.
        assertFalse(sessionConfig.getConfig().featureFlags.isLoyaltyManagementEnabled)

        // getPreferences fetches the site preferences from the seeded server, where loyalty
        // management is on.
        assertTrue(repository.getPreferences().blockingGet().isLoyaltyManagementEnabled)

        assertTrue(sessionConfig.getConfig().featureFlags.isLoyaltyManagementEnabled)
        // These values (1000 VIP points, country PL) are read after the fetch, showing that the
        // fetched preferences replaced the earlier config.
        assertEquals(1000, sessionConfig.getConfig().marketDefaults.loyaltyManagementPointsForVip)
        assertEquals("PL", sessionConfig.getConfig().marketDefaults.countryCode)
    }

    @Test
    fun `the stored sign-in token authorizes the customer's calls, and without it the shop refuses them`() {
        // With no token stored, the server refuses the customer call. blockingGet surfaces this as
        // a Retrofit HttpException carrying 401.
        assertEquals(401, assertThrows(HttpException::class.java) { api.getCustomer("me").blockingGet() }.code())

        // Storing the header value is enough: the same api instance is reused, and
        // AuthHeaderInterceptor picks up the new token from accountPrefs.
        accountPrefs.authToken = signIn("anna@example.com", "Secret123!")

        assertEquals("anna@example.com", api.getCustomer("me").blockingGet().toCustomer().email)
    }

    @Test
    fun `the sign-in token names the customer and is fresh, a guest's has no customer id, an unreadable one counts as expired`() {
        // AuthTokenManager reads from the same accountPrefs, so each assignment below changes what
        // it reports.
        val tokens = AuthTokenManager(accountPrefs)
        accountPrefs.authToken = signIn("anna@example.com", "Secret123!")

        assertEquals(api.getCustomer("me").blockingGet().customerId, tokens.getCustomerId())
        // A just-issued token must be neither expired nor in the near-expiry window.
        assertFalse(tokens.isTokenExpired() || tokens.isTokenNearExpiry())

        // signIn with no email sends a guest request without credentials.
        accountPrefs.authToken = signIn(null, null)
        assertTrue(tokens.getToken()!!.isGuest)
        // A guest token has no customer id, so getCustomerId throws IllegalStateException rather
        // than returning null.
        assertThrows(IllegalStateException::class.java) { tokens.getCustomerId() }

        // A value that cannot be read as a token counts as expired instead of raising an error.
        accountPrefs.authToken = "Bearer not-a-token"
        assertTrue(tokens.isTokenExpired())
    }

    /** Signs in as the shop's auth endpoint expects: with credentials, or as a guest when none are given. */
    private fun signIn(email: String?, password: String?): String? =
        OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(
            Request.Builder()
                .url("https://www.shop.example/s/Hebe/dw/shop/v19_10/customers/auth")
                .apply { if (email != null) header("Authorization", Credentials.basic(email, password.orEmpty())) }
                .post("""{"type":"${if (email != null) "credentials" else "guest"}"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.header("Authorization") }
}
