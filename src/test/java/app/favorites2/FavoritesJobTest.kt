package app.favorites2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api2.ApiService
import app.account.AccountPrefs
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.favorites3.AddToFavoritesUseCase
import app.favorites3.CreateNotifyListUseCase
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.nio.file.Path
import app.favorites3.GetFavoritesUseCase as GetNotifyListUseCase

/** The wish list against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesJobTest {

    /**
     * A new instance per test gives each test a fresh server from the seed.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val account = AccountPrefs(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fav", 0), json)
    private val tokens = AuthTokenManager(account)
    private val shop = "https://www.shop.example/s/Shop/dw/shop/v19_10/"
    private val client: OkHttpClient
    private val api: ApiService
    private val favorites: GetFavoritesUseCase

    init {
        System.setProperty("app.serverUrl", server.baseUrl())
        client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(app.network.interceptors.AuthHeaderInterceptor(account)).build()
        api = RetrofitFactory.createRetrofitBuilder(json).baseUrl(shop).client(client).build().create(ApiService::class.java)
        favorites = GetFavoritesUseCase(api, tokens, GuestChecker(account, tokens), FavoritesLoader(tokens, api))
    }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    /**
     * Posts a sign-in of the given type, adding an Authorization header only when one is passed,
     * and stores the answer's Authorization header as the token. The guest test passes null.
     */
    private fun signIn(authorization: String?, type: String) = client.newCall(
        Request.Builder().url(shop + "customers/auth").apply { authorization?.let { header("Authorization", it) } }
            .post("""{"type":"$type"}""".toRequestBody()).build(),
    ).execute().use { account.authToken = it.header("Authorization") }

    @Test
    fun `products are added to the wish list, listed and removed`() {
        signIn(Credentials.basic("anna@example.com", "Secret123!"), "credentials")

        val serum = AddFavoriteUseCase(api, favorites).addFavorite("p-serum").blockingGet()
        AddFavoriteUseCase(api, favorites).addFavorite("p-cream").blockingGet()
        // The list comes back in the order the products were added.
        assertEquals(listOf("p-serum", "p-cream"), favorites.getFavorites().blockingGet().map { it.productId })

        RemoveFavoriteUseCase(api, favorites).removeFavorite(serum.itemId).blockingAwait()
        assertEquals(listOf("p-cream"), favorites.getFavorites().blockingGet().map { it.productId })
    }

    @Test
    fun `a guest has an empty wish list and the shop is not asked`() {
        signIn(null, "guest")
        // With the server stopped, any request would make blockingGet throw. An empty answer
        // therefore shows that the guest path returned without asking the shop.
        server.stop()

        assertEquals(emptyList<Any>(), favorites.getFavorites().blockingGet())
    }

    @Test
    fun `the notify list is created on first use and kept apart from the wish list`() {
        signIn(Credentials.basic("anna@example.com", "Secret123!"), "credentials")
        val notifyList = GetNotifyListUseCase(api, tokens, CreateNotifyListUseCase(tokens, api))

        AddToFavoritesUseCase(api, notifyList).addProductToFavorites("p-mask").blockingGet()
        AddToFavoritesUseCase(api, notifyList).addProductToFavorites("p-lipstick").blockingGet()

        assertEquals(listOf("p-mask", "p-lipstick"), notifyList.getFavorites().blockingGet().map { it.productId })
        assertEquals(emptyList<Any>(), favorites.getFavorites().blockingGet())
        // The customer holds two product lists afterwards and the wish list above stays empty, so
        // the notify items live in a list of their own.
        assertEquals(2, api.getProductLists(tokens.getCustomerId()).blockingGet().data!!.size)
    }
}
