package app.cart

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import analytics.CardNumberHasher
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.GuestCartStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.cart2.RefreshSignal
import app.coupon.ApplyCouponUseCase
import app.coupon.ValidateCouponsUseCase
import app.errors.CartErrorLogger
import app.network.interceptors.AuthHeaderInterceptor
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import orders.CreateOrderUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.market.MarketConfigurationProvider
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path

/** Basket rules the cart and checkout jobs rest on: delivery in the total, coupons checked again, the order taking the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketRulesTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("basket-rules", 0)
    private val account = AccountPrefs(prefs, json)
    private val api: ApiService
    private val cartById: GetCartByIdUseCase
    private val basket: GetOrCreateBasketUseCase
    private val sentry = SentryTracker()

    init {
        System.setProperty("app.serverUrl", server.baseUrl())
        val shop = "https://www.shop.example/s/Shop/dw/shop/v19_10/"
        val client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(AuthHeaderInterceptor(account)).build()
        client.newCall(
            Request.Builder().url(shop + "customers/auth").header("Authorization", okhttp3.Credentials.basic("anna@example.com", "Secret123!"))
                .post("""{"type":"credentials"}""".toRequestBody()).build(),
        ).execute().use { account.authToken = it.header("Authorization") }
        api = RetrofitFactory.createRetrofitBuilder(json).baseUrl(shop).client(client).build().create(ApiService::class.java)
        val storage = AppStorage(prefs, json)
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val sitePreferences = SitePreferencesRepository(
            MarketConfigurationProvider, storage, api, mapper, AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL"),
        )
        val tokens = AuthTokenManager(account)
        cartById = GetCartByIdUseCase(
            api, JsonConfig(json), sitePreferences, CartErrorLogger(CardNumberHasher(), account),
            GetProductDetailsUseCase(api, sitePreferences, GuestChecker(account, tokens), storage), sentry,
        )
        basket = GetOrCreateBasketUseCase(api, tokens, GuestCartStorage(prefs))
    }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    private fun cartWith(productId: String, quantity: Int): String {
        BasketItemsAdder(api, basket, RefreshSignal(), sentry).addProduct(productId, listOf("Cart page"), quantity).blockingAwait()
        return GetCurrentCartUseCase(basket, cartById, sentry).getOrCreateCart().blockingGet().id
    }

    private fun courier(cartId: String) = api.updateShippingMethod(cartId, "me", ApiSelectShippingMethodBody("courier")).blockingGet()

    @Test
    fun `the courier's price joins the total until the products reach the free-delivery threshold`() {
        val id = cartWith("p-serum", 1)
        courier(id)
        val paid = cartById.getCartById(id).blockingGet()
        assertEquals(12.99, paid.shippingTotalPrice, 0.001)
        assertEquals(21.99 + 12.99, paid.totalPrice, 0.001)

        api.addBasketItems(id, listOf(ApiBasketAddItem("p-cream", 3))).blockingAwait()
        val free = cartById.getCartById(id).blockingGet()
        assertEquals(0.0, free.shippingTotalPrice, 0.0)
        assertEquals(156.99, free.totalPrice, 0.001)
    }

    @Test
    fun `the check before checkout drops a coupon whose minimum the cart no longer reaches`() {
        val id = cartWith("p-cream", 3)
        val item = ApplyCouponUseCase(api, cartById).apply(id, "MINUS20").blockingGet().items.single()
        assertEquals(115.0, cartById.getCartById(id).blockingGet().totalPrice, 0.001)

        CartItemQuantityUpdater(api, cartById).changeItemQuantity(id, item.itemId, item.productId, 1).blockingGet()

        assertTrue(ValidateCouponsUseCase(api).validate(id).blockingGet())
        assertTrue(cartById.getCartById(id).blockingGet().couponItems.isEmpty())
    }

    @Test
    fun `an order takes the cart's items out of stock and the next cart starts empty`() {
        val id = cartWith("p-cream", 4)
        courier(id)
        CreateOrderUseCase(api).createOrder(id).blockingGet()

        assertEquals(1.0, api.getProductsDetails("p-cream", listOf("availability")).blockingGet().data!!.single().inventory!!.ats!!, 0.0)
        val next = GetCurrentCartUseCase(basket, cartById, sentry).getOrCreateCart().blockingGet()
        assertNotEquals(id, next.id)
        assertTrue(next.isEmpty())
    }
}
