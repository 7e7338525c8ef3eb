package app.session

import android.content.Context
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.MarketInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.toCustomer
import pl.normerix.app.data.market.MarketConfigurationProvider
import retrofit2.HttpException
import stubs.server.StandInServer
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopSessionTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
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
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `a new session's cookies are stored and then reused without asking the shop`() {
        val loader = SessionLoader(accountPrefs, api)

        val session = loader.loadSession().blockingGet().value

        assertNotNull(session?.dwsidCookie?.value)
        assertTrue(session?.dwanonymousCookie?.key!!.startsWith("dwanonymous_"))
        assertEquals(session, accountPrefs.session)
        server.stop()
        assertEquals(session, loader.loadSession().blockingGet().value)
    }

    @Test
    fun `the stored sign-in token authorizes the customer's calls, and without it the shop refuses them`() {
        assertEquals(401, assertThrows(HttpException::class.java) { api.getCustomer("me").blockingGet() }.code())

        accountPrefs.authToken = signIn("anna@example.com", "Secret123!")

        assertEquals("anna@example.com", api.getCustomer("me").blockingGet().toCustomer().email)
    }

    private fun signIn(email: String, password: String): String? =
        OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(
            Request.Builder()
                .url("https://www.shop.example/s/Hebe/dw/shop/v19_10/customers/auth")
                .header("Authorization", Credentials.basic(email, password))
                .post("""{"type":"credentials"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.header("Authorization") }
}
