package app.market

import android.content.Context
import api2.ApiService
import api2.OAuth2Api
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.delve.GenerateOAuth2TokenUseCase
import app.network.interceptors.MarketInterceptor
import app.network.interceptors.MarketPathInterceptor
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.MarketConfigurationProvider
import stubs.server.StandInServer
import java.nio.file.Path

/** Choosing a country switches the app's market. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketSwitcherTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val storage = AppStorage(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE), json)
    /**
     * One instance is shared by every client from service and by the switcher, so both work with
     * the same interceptor.
     */
    private val marketInterceptor = MarketInterceptor(storage, MarketConfigurationProvider)

    private inline fun <reified T> service(baseUrl: String): T = RetrofitFactory.createRetrofitBuilder(json)
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(marketInterceptor).build())
        .build()
        .create(T::class.java)

    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `choosing Czechia stores it, offers it as the selected country and reloads the site preferences for it`() {
        storage.market = Market.PL.name
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val sessionConfig = AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL")
        val sitePreferences = SitePreferencesRepository(
            MarketConfigurationProvider, storage, service<ApiService>("https://www.shop.example/s/Shop/dw/shop/v19_10/"),
            mapper, sessionConfig,
        )
        // Loading once under PL puts PL in the session config, so the later CZ value can only come
        // from the reload after the switch.
        sitePreferences.getPreferences().blockingGet()
        assertEquals("PL", sessionConfig.getConfig().marketDefaults.countryCode)

        MarketSwitcher(
            storage, marketInterceptor, MarketPathInterceptor(storage, MarketConfigurationProvider),
            GenerateOAuth2TokenUseCase(service<OAuth2Api>("https://oauth2.googleapis.com/")), sitePreferences,
        ).switchMarket(Market.CZ).blockingAwait()

        assertEquals(Market.CZ.name, storage.market)
        assertEquals(Market.CZ, AppCountriesLoader(storage).loadCountries().blockingGet().single { it.isSelected }.market)
        sitePreferences.getPreferences().blockingGet()
        assertEquals("CZ", sessionConfig.getConfig().marketDefaults.countryCode)
    }
}
