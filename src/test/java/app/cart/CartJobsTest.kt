package app.cart

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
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
import app.coupon.RemoveCouponUseCase
import app.errors.ApiError
import app.errors.CartErrorLogger
import app.errors.ErrorMapper
import app.favorites2.AddFavoriteUseCase
import app.favorites2.FavoritesLoader
import app.favorites2.GetFavoritesUseCase
import app.favorites2.RemoveFavoriteUseCase
import app.network.interceptors.AuthHeaderInterceptor
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import analytics.CardNumberHasher
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.CartCouponStatusCode
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.market.MarketConfigurationProvider
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path
import app.coupon.ValidateCouponsUseCase
import orders.CreateOrderUseCase
import org.junit.Assert.assertNotEquals
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody

/** The cart and wish-list jobs against the server stand-in, signed in as the seed's customer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartJobsTest {

    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("cart-test", 0)
    private val account = AccountPrefs(prefs, json)
    private val tokens = AuthTokenManager(account)
    private val api: ApiService
    private val cartById: GetCartByIdUseCase
    private val basket: GetOrCreateBasketUseCase
    private val sentry = SentryTracker()
    private val favorites: GetFavoritesUseCase

    init {
        System.setProperty("app.serverUrl", server.baseUrl())
        val shop = "https://www.shop.example/s/Shop/dw/shop/v19_10/"
        // ServerOverride is added before AuthHeaderInterceptor, so every request is redirected and
        // passes through the interceptor built on the same account.
        val client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(AuthHeaderInterceptor(account)).build()
        val credentials = okhttp3.Credentials.basic("anna@example.com", "Secret123!")
        // Posts the Basic credentials to customers/auth and keeps the Authorization header of the
        // answer as account.authToken.
        client.newCall(
            Request.Builder().url(shop + "customers/auth").header("Authorization", credentials)
                .post("""{"type":"credentials"}""".toRequestBody()).build(),
        ).execute().use { account.authToken = it.header("Authorization") }
        api = RetrofitFactory.createRetrofitBuilder(json).baseUrl(shop).client(client).build().create(ApiService::class.java)
        val storage = AppStorage(prefs, json)
        val mapper = SitePreferencesMapper(JsonConfig(json))
        val sitePreferences = SitePreferencesRepository(
            MarketConfigurationProvider, storage, api, mapper, AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL"),
        )
        val guest = GuestChecker(account, tokens)
        cartById = GetCartByIdUseCase(
            api, JsonConfig(json), sitePreferences, CartErrorLogger(CardNumberHasher(), account),
            GetProductDetailsUseCase(api, sitePreferences, guest, storage), sentry,
        )
        basket = GetOrCreateBasketUseCase(api, tokens, GuestCartStorage(prefs))
        favorites = GetFavoritesUseCase(api, tokens, guest, FavoritesLoader(tokens, api))
    }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    /**
     * Builds a new GetCurrentCartUseCase on each call. After an order, getOrCreateCart answers a
     * different, empty cart, as the last test shows.
     */
    private fun currentCart() = GetCurrentCartUseCase(basket, cartById, sentry).getOrCreateCart().blockingGet()

    /**
     * Each add uses its own BasketItemsAdder with a fresh RefreshSignal and returns a Completable,
     * so callers block on blockingAwait.
     */
    private fun addToCart(productId: String, quantity: Int) =
        BasketItemsAdder(api, basket, RefreshSignal(), sentry).addProduct(productId, listOf("Cart page"), quantity)

    @Test
    fun `adding products to the cart recomputes its totals`() {
        addToCart("p-serum", 2).blockingAwait()
        addToCart("p-shampoo", 1).blockingAwait()

        val cart = currentCart()
        assertEquals(mapOf("p-serum" to 2, "p-shampoo" to 1), cart.items.associate { it.productId to it.quantity })
        assertEquals(3, cart.itemsQuantity())
        // 62.47 is 2 × 21.99 for the serum plus 18.49 for the shampoo; the serum price is
        // confirmed by the one-serum total in the courier test.
        assertEquals(62.47, cart.productTotalPrice, 0.001)
        assertEquals("Lumina Vitamin C Serum 30 ml", cart.items.first { it.productId == "p-serum" }.productDetails?.name)
    }

    @Test
    fun `more than the stock is refused and the cart keeps what it had`() {
        // The order test leaves 1 cream after 4 are ordered, so the seed holds 5. Four fit, and
        // two more (6 in all) are refused.
        addToCart("p-cream", 4).blockingAwait()

        val error = runCatching { addToCart("p-cream", 2).blockingAwait() }.exceptionOrNull()

        // The raw error only becomes ProductItemNotAvailableError after ErrorMapper.
        assertTrue(ErrorMapper(json, account, CardNumberHasher()).map(error!!) is ApiError.ProductItemNotAvailableError)
        assertEquals(4, currentCart().itemsQuantity())
    }

    @Test
    fun `changing a quantity and removing an item answer the recomputed cart`() {
        addToCart("p-serum", 1).blockingAwait()
        val cart = currentCart()
        val item = cart.items.single()

        val changed = CartItemQuantityUpdater(api, cartById).changeItemQuantity(cart.id, item.itemId, item.productId, 3).blockingGet()
        // 3 × 21.99 = 65.97.
        assertEquals(65.97, changed.productTotalPrice, 0.001)

        val emptied = CartItemRemover(api, cartById).removeCartItem(changed.id, item.itemId).blockingGet()
        assertTrue(emptied.isEmpty())
        assertEquals(0.0, emptied.totalPrice, 0.0)
    }

    @Test
    fun `a coupon is applied, kept without discount below its minimum, and removed`() {
        addToCart("p-cream", 1).blockingAwait()
        val cartId = currentCart().id

        // WELCOME10 takes 4.50 off the 45.00 cream, giving 40.5.
        val withCoupon = ApplyCouponUseCase(api, cartById).apply(cartId, "WELCOME10").blockingGet()
        assertEquals(CartCouponStatusCode.APPLIED, withCoupon.couponItems.single().statusCode)
        assertEquals(40.5, withCoupon.productTotalPrice, 0.001)

        // MINUS20 stays on the cart with NO_APPLICABLE_PROMOTION because 45.00 is below its
        // minimum. The check-before-checkout test shows it takes 20 off a 135.00 cart.
        val belowMinimum = ApplyCouponUseCase(api, cartById).apply(cartId, "MINUS20").blockingGet()
        assertEquals(CartCouponStatusCode.NO_APPLICABLE_PROMOTION, belowMinimum.couponItems.single { it.code == "MINUS20" }.statusCode)
        assertEquals(40.5, belowMinimum.productTotalPrice, 0.001)

        // Removal goes by couponItemId, not by code.
        val removed = RemoveCouponUseCase(api, cartById).remove(cartId, withCoupon.couponItems.single().couponItemId).blockingGet()
        assertEquals(listOf("MINUS20"), removed.couponItems.map { it.code })
        assertEquals(45.0, removed.productTotalPrice, 0.001)
    }

    @Test
    fun `an unknown coupon code is refused`() {
        addToCart("p-cream", 1).blockingAwait()

        val error = runCatching { ApplyCouponUseCase(api, cartById).apply(currentCart().id, "NOPE").blockingGet() }.exceptionOrNull()

        // An unknown code arrives as a plain Retrofit HttpException with status 400, with no
        // mapping.
        assertEquals(400, (error as retrofit2.HttpException).code())
    }

    @Test
    fun `products are added to and removed from the wish list, and moved there from the cart`() {
        // addFavorite answers the new list item, and removeFavorite takes that item's itemId, not
        // the product id.
        val added = AddFavoriteUseCase(api, favorites).addFavorite("p-serum").blockingGet()
        assertEquals(listOf("p-serum"), favorites.getFavorites().blockingGet().map { it.productId })

        RemoveFavoriteUseCase(api, favorites).removeFavorite(added.itemId).blockingAwait()
        assertEquals(emptyList<String>(), favorites.getFavorites().blockingGet())

        addToCart("p-shampoo", 1).blockingAwait()
        val cart = currentCart()
        val item = cart.items.single()
        val moved = MoveItemToFavoritesUseCase(api, AddFavoriteUseCase(api, favorites), cartById)
            .moveToFavorites(cart.id, item.itemId, item.productId).blockingGet()
        assertTrue(moved.isEmpty())
        assertEquals(listOf("p-shampoo"), favorites.getFavorites().blockingGet().map { it.productId })
    }

    // Basket rules the cart and checkout jobs rest on: delivery in the total, coupons checked again, the order taking the basket.

    private fun courier(cartId: String) = api.updateShippingMethod(cartId, "me", ApiSelectShippingMethodBody("courier")).blockingGet()

    /**
     * Adds the product through the adder, then answers the id of the current cart that holds it.
     */
    private fun cartWith(productId: String, quantity: Int): String {
        addToCart(productId, quantity).blockingAwait()
        return currentCart().id
    }

    @Test
    fun `the courier's price joins the total until the products reach the free-delivery threshold`() {
        val id = cartWith("p-serum", 1)
        courier(id)
        val paid = cartById.getCartById(id).blockingGet()
        // One serum costs 21.99 and the courier 12.99, which gives 34.98.
        assertEquals(12.99, paid.shippingTotalPrice, 0.001)
        assertEquals(21.99 + 12.99, paid.totalPrice, 0.001)

        // This add goes straight through the API, bypassing BasketItemsAdder. Three creams
        // (135.00) plus the serum make 156.99, which passes the free-delivery threshold, so
        // shipping drops to 0.
        api.addBasketItems(id, listOf(ApiBasketAddItem("p-cream", 3))).blockingAwait()
        val free = cartById.getCartById(id).blockingGet()
        assertEquals(0.0, free.shippingTotalPrice, 0.0)
        assertEquals(156.99, free.totalPrice, 0.001)
    }

    @Test
    fun `the check before checkout drops a coupon whose minimum the cart no longer reaches`() {
        val id = cartWith("p-cream", 3)
        // The item is taken from the cart answered by apply. 3 × 45.00 = 135.00, less MINUS20's
        // 20, gives 115.
        val item = ApplyCouponUseCase(api, cartById).apply(id, "MINUS20").blockingGet().items.single()
        assertEquals(115.0, cartById.getCartById(id).blockingGet().totalPrice, 0.001)

        // One cream leaves 45.00, which is below MINUS20's minimum.
        CartItemQuantityUpdater(api, cartById).changeItemQuantity(id, item.itemId, item.productId, 1).blockingGet()

        assertTrue(ValidateCouponsUseCase(api).validate(id).blockingGet())
        assertTrue(cartById.getCartById(id).blockingGet().couponItems.isEmpty())
    }

    @Test
    fun `an order takes the cart's items out of stock and the next cart starts empty`() {
        val id = cartWith("p-cream", 4)
        courier(id)
        CreateOrderUseCase(api).createOrder(id).blockingGet()

        // Ordering 4 of the 5 creams leaves an available-to-sell count of 1.
        assertEquals(1.0, api.getProductsDetails("p-cream", listOf("availability")).blockingGet().data!!.single().inventory!!.ats!!, 0.0)
        val next = currentCart()
        assertNotEquals(id, next.id)
        assertTrue(next.isEmpty())
    }
}
