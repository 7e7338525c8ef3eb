/*
 * Drives the loyalty club's features end to end against a server started from a seed file: member
 * status and distance to VIP, points history, buying and listing coupons, VIP benefit texts,
 * status caching, tier-change events and the VIP coupon row views. Each test instance builds one
 * shared wiring of JSON, preference stores, a token manager and a Retrofit ApiService whose client
 * adds market and auth headers, and each test builds its repositories and view models on top of
 * it. Tests that need a member call signIn first, which stores a token in accountPrefs, the same
 * store the AuthHeaderInterceptor is built on. View model results are read by observing with an
 * owner that is already resumed and awaiting the expected state.
 */
package pl.normerix.app.presentation.dashboard.zenvara

import app.testing.await
import analytics.CardNumberHasher
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.errors.ErrorMapper
import app.jalranix.BenefitDescriptionsBuilder
import app.jalranix.CouponRedeemer
import app.jalranix.LoyaltyStatusTracker
import app.jalranix.LoyaltyTransactionsRepository
import app.jalranix.VoucherRepository
import app.loyalty.LoyaltyViewModel
import app.loyalty.ZenvaRaStatusStore
import app.loyalty2.LoyaltyProgramCache
import app.loyalty2.LoyaltyProgramRepository
import app.loyalty2.LoyaltyStatusMapper
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.MarketInterceptor
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import app.vip.HowToGetVipViewModel
import app.zenvara.LoyaltyStatusSync
import coupons.vip.VipCouponsHorizontalAdapter
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType
import pl.normerix.app.data.entities.ConsumptionChannel
import pl.normerix.app.data.entities.LoyaltyProgramTierStatus
import pl.normerix.app.data.entities.LoyaltyTier
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.ZenvaRaStatusChanged
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.RegularCouponsViewModel
import retrofit2.HttpException
import stubs.server.StandInServer
import java.nio.file.Path

/** The loyalty club's jobs through their view models and repositories, on the server stand-in's member (620 points, VIP at 1000). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyJobsTest {

    /**
     * The server starts while the test instance is built, and its base URL goes into the
     * app.serverUrl property before any field below makes a request. JUnit builds a fresh instance
     * for each test method, so each test gets its own server. System properties are JVM-wide, so
     * tearDown clears the property and stops the server.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0).also {
        System.setProperty("app.serverUrl", it.baseUrl())
    }
    /**
     * Lenient decoding: unknown keys are skipped, absent nullable fields read as null, and values
     * that don't fit a property, such as null for a non-null field or an unknown enum name, fall
     * back to its default.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * accountPrefs is shared by the token manager, the auth interceptor, the status tracker, the
     * guest checker and the error mapper, so whatever one of them writes, the others read.
     */
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)
    private val tokens = AuthTokenManager(accountPrefs)
    /**
     * Interceptors run in the order they are added: ServerOverride first, then the market
     * interceptor, then the auth header.
     */
    private val api: ApiService = RetrofitFactory.createRetrofitBuilder(json)
        .baseUrl("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        .client(
            OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor)
                .addInterceptor(MarketInterceptor(appStorage, MarketConfigurationProvider))
                .addInterceptor(AuthHeaderInterceptor(accountPrefs)).build()
        ).build().create(ApiService::class.java)
    private val mapper = SitePreferencesMapper(JsonConfig(json))
    private val sitePreferences = SitePreferencesRepository(
        MarketConfigurationProvider, appStorage, api, mapper, AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl")
    )
    /**
     * The status sync's tracker and the status-event test share this store, and that test
     * subscribes to it directly.
     */
    private val statusStore = ZenvaRaStatusStore()
    /**
     * Joins site preferences, tokens, a repository with its own new cache, a tracker that writes
     * to statusStore and accountPrefs, and a guest checker. The status test and the benefits test
     * hand it to their view models.
     */
    private val statusSync = LoyaltyStatusSync(
        sitePreferences, tokens, LoyaltyProgramRepository(api, LoyaltyStatusMapper(sitePreferences, appStorage), LoyaltyProgramCache()),
        LoyaltyStatusTracker(statusStore, accountPrefs), GuestChecker(accountPrefs, tokens)
    )
    private val errors = ErrorMapper(json, accountPrefs, CardNumberHasher())
    /**
     * Fixed in RESUMED, so observers attached with this owner are active at once and need no real
     * Activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    /**
     * Posts credentials as basic auth to customers/auth and stores the response's Authorization
     * header as the token. If the header is absent, the token becomes null. This client carries
     * only ServerOverride.interceptor, so the request goes out without market or auth headers.
     */
    private fun signIn() {
        accountPrefs.authToken = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build().newCall(
            Request.Builder().url("https://www.shop.example/s/Shop/dw/shop/v19_10/customers/auth")
                .header("Authorization", Credentials.basic("anna@example.com", "Secret123!"))
                .post("""{"type":"credentials"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.header("Authorization") }
    }


    @Test
    fun `the member's status is regular below the site's VIP threshold`() {
        signIn()
        val viewModel = LoyaltyViewModel(statusSync, sitePreferences, errors)
        viewModel.load()

        // The predicate passes over any other state and stops at LoadedLoyaltyStatus.
        val status = (viewModel.observeState(owner).await { it is LoyaltyViewModel.LoyaltyState.LoadedLoyaltyStatus }
                as LoyaltyViewModel.LoyaltyState.LoadedLoyaltyStatus).status
        assertEquals(LoyaltyTier.REGULAR, status.loyaltyTier)
        // With 620 points and VIP at 1000, the distance is 1000 - 620 = 380.
        assertEquals(380, status.calculateDiamondsToVip())
        assertEquals(100, status.loyaltyPricePerDiamond)
    }

    @Test
    fun `the points history comes newest first`() {
        signIn()
        // No view model here. The repository is called directly, and blockingGet waits for its
        // single result.
        val history = LoyaltyTransactionsRepository(tokens, api).getTransactionHistoryV2().blockingGet()

        // List equality compares position by position, so R-1001 must come before O-100201.
        assertEquals(listOf("R-1001", "O-100201"), history.map { it.transactionNumber })
    }

    @Test
    fun `a coupon bought with points shows among the regular coupons, twice or without enough points is refused`() {
        signIn()
        // The redeemer gets a fresh cache of its own, separate from the one in statusSync.
        val redeemer = CouponRedeemer(api, tokens, LoyaltyProgramCache())

        assertEquals("LOY-15", redeemer.redeemCoupon("promo-autumn").blockingGet().value?.couponCode)
        // Buying loy-15 a second time is refused with 409, and vip-30, the case without enough
        // points, is refused with 400. blockingGet rethrows the HttpException, which lets
        // assertThrows read its code.
        assertEquals(409, assertThrows(HttpException::class.java) { redeemer.redeemCoupon("loy-15").blockingGet() }.code())
        assertEquals(400, assertThrows(HttpException::class.java) { redeemer.redeemCoupon("vip-30").blockingGet() }.code())

        val viewModel = RegularCouponsViewModel(VoucherRepository(api, tokens), errors)
        viewModel.loadCoupons()
        // The voucher list then holds only the bought LOY-15, so the purchase has reached it.
        val loaded = viewModel.observeState(owner).await { it is RegularCouponsViewModel.State.Loaded } as RegularCouponsViewModel.State.Loaded
        assertEquals(listOf("LOY-15"), loaded.coupons.map { it.code })
    }

    @Test
    fun `how to get VIP lists the standard benefits with the member's diamond price, and falls back to the site's without a member`() {
        // Benefits load once as a guest, before signIn, and once as a member, on the same view
        // model.
        val viewModel = HowToGetVipViewModel(BenefitDescriptionsBuilder(context), statusSync, sitePreferences)
        val guest = viewModel.loadBenefits().blockingGet()
        signIn()
        val member = viewModel.loadBenefits().blockingGet()

        assertEquals(4, member.size)
        // Equal texts mean the member's diamond price reads the same as the site's fallback. The
        // first benefit names 100, the price per diamond seen in the status test.
        assertEquals(guest.map { it.description.toString() }, member.map { it.description.toString() })
        assertEquals(true, member[0].description.contains("100"))
    }

    @Test
    fun `the member's status comes from the cache while fresh, and a refused purchase keeps it`() {
        signIn()
        // The repository shares this cache with the refused redeemer further down. The first
        // redeemer keeps its own.
        val cache = LoyaltyProgramCache()
        val repository = LoyaltyProgramRepository(api, LoyaltyStatusMapper(sitePreferences, appStorage), cache)
        val id = tokens.getCustomerId()
        assertEquals(620, repository.fetchStatus(id).blockingGet().displayableDiamonds())
        // The server accepts this purchase, but the repository's cache is still fresh, so the next
        // fetch still reports 620.
        CouponRedeemer(api, tokens, LoyaltyProgramCache()).redeemCoupon("loy-15").blockingGet()
        assertEquals(620, repository.fetchStatus(id).blockingGet().displayableDiamonds())

        // A repeat purchase through a redeemer that holds the repository's cache is refused with
        // 409, and the cached status stays at 620.
        assertEquals(409, assertThrows(HttpException::class.java) { CouponRedeemer(api, tokens, cache).redeemCoupon("loy-15").blockingGet() }.code())
        assertEquals(620, repository.fetchStatus(id).blockingGet().displayableDiamonds())
    }

    @Test
    fun `a status-changed event only for regular to VIP, VIP to extended and back to regular`() {
        val tracker = LoyaltyStatusTracker(statusStore, accountPrefs)
        val events = mutableListOf<ZenvaRaStatusUpdate>()
        statusStore.observeStatus(owner).subscribe { events += it }
        // Of the five transitions, REGULAR→REGULAR is a repeat and EXTENDED_VIP→VIP a step down
        // within VIP, and neither emits. REGULAR→VIP gives ACTIVATION, VIP→EXTENDED_VIP gives
        // EXTENSION and VIP→REGULAR gives EXPIRATION.
        listOf(LoyaltyTier.REGULAR, LoyaltyTier.REGULAR, LoyaltyTier.VIP, LoyaltyTier.EXTENDED_VIP, LoyaltyTier.VIP, LoyaltyTier.REGULAR)
            .forEach { tracker.onStatusChanged(LoyaltyProgramTierStatus(it, 1000)) }
        // Runs whatever is queued on the main looper, so the store's updates reach the subscriber
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(ZenvaRaStatusChanged.ACTIVATION, ZenvaRaStatusChanged.EXTENSION, ZenvaRaStatusChanged.EXPIRATION),
            events.map { it.zenvaRaStatusChanged }
        )
        // A null status clears the tier status stored in accountPrefs.
        tracker.onStatusChanged(null)
        assertNull(accountPrefs.loyaltyProgramTierStatus)
    }

    @Test
    fun `back on the VIP list, an activated coupon's row shows its use button`() {
        // The third argument, true, is isActivated, as the next test's copy(isActivated = false)
        // shows.
        val coupon = pl.normerix.app.data.entities.LoyaltyVipCoupon(
            "vip-30", "VIP-30", true, "30 PLN off", null, 900, null, "30", pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType.VALUE,
            org.threeten.bp.LocalDate.of(2026, 1, 1), org.threeten.bp.LocalDateTime.of(2027, 1, 1, 0, 0), pl.normerix.app.data.entities.ConsumptionChannel.ONLINE, null, null, "-30 PLN",
        )
        val adapter = coupons.vip.VipCouponsHorizontalAdapter {}.apply { setItems(listOf(coupon)) }
        // A FrameLayout from the test context is the parent the holder's view is created against.
        val row = adapter.onCreateViewHolder(android.widget.FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        // An activated coupon's price field shows the couponHomeUse text instead of a price.
        assertEquals(context.getString(pl.normerix.app.R.string.couponHomeUse), row.itemView.findViewById<android.widget.TextView>(pl.normerix.app.R.id.price).text.toString())
    }

    /**
     * NATIVE graphics mode makes Robolectric actually draw, so a background rendered into a Bitmap
     * gives real pixel colours.
     */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun `a VIP row that showed an activated coupon shows the next, unactivated one without the activated style`() {
        val activated = LoyaltyVipCoupon(
            "vip-30", "VIP-30", true, "30 PLN off", null, 900, null, "30", ApiLoyaltyCouponDiscountType.VALUE,
            LocalDate.of(2026, 1, 1), LocalDateTime.of(2027, 1, 1, 0, 0), ConsumptionChannel.ONLINE, null, null, "-30 PLN",
        )
        val adapter = VipCouponsHorizontalAdapter {}.apply { setItems(listOf(activated, activated.copy(isActivated = false))) }
        // Both holders come from the same view type as the third, plain holder created below.
        val (row, shown) = List(2) { adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0)) }
        // row is bound to the activated coupon and then rebound to the unactivated one, the way a
        // recycled row is. shown is bound to the activated coupon so that plain is created after
        // an activated bind.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        adapter.onBindViewHolder(shown, 0)
        // plain is never bound, so its views keep the layout's initial style and serve as the
        // baseline.
        val plain = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))

        // Draws the view's background into a 4×4 bitmap and reads the centre pixel (2, 2), which
        // gives the shape's fill colour. The background must be non-null here.
        fun View.shapeColour() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            .also { background.apply { setBounds(0, 0, 4, 4) }.draw(Canvas(it)) }.getPixel(2, 2)
        val price = row.itemView.findViewById<TextView>(R.id.price)
        // After the rebind, the row must show the couponHomeGet text, the baseline text colour, no
        // compound drawables, the unactivated fill and no separator or divider backgrounds, so
        // nothing from the activated bind may remain.
        assertEquals(context.getString(R.string.couponHomeGet), price.text.toString())
        assertEquals(plain.itemView.findViewById<TextView>(R.id.price).currentTextColor, price.currentTextColor)
        assertEquals(listOf(null, null, null, null), price.compoundDrawables.toList())
        assertEquals(0xFFE0E0E0.toInt(), price.shapeColour())
        assertNull(row.itemView.findViewById<View>(R.id.separator).background)
        assertNull(row.itemView.findViewById<View>(R.id.divider).background)
        // A holder created after another one was bound to an activated coupon still starts with
        // the unactivated fill.
        assertEquals("a row made after an activated one", 0xFFE0E0E0.toInt(), plain.itemView.findViewById<View>(R.id.price).shapeColour())
    }
}
