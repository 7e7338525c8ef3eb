/*
 * Tests the checkout's view models and use cases directly, without screens, against a
 * StandInServer freshly started from the seed file for each test. The constructor signs the seed
 * customer in with a plain OkHttp call, keeps the returned token in AccountPrefs, and builds an
 * ApiService whose client adds that token to later requests. Every other collaborator is built by
 * hand around that api. Each test makes a basket through basket(), hands it to a view model from
 * summary() or to a use case, and observes LiveData through a lifecycle owner held in RESUMED.
 * Results are checked in the emitted state and also by reading the order or basket back from the
 * server.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import app.testing.await
import abtesting.GetABTestingConfigUseCase
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.CardNumberHasher
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.SfmcCartTracker
import analytics.tracking.CheckoutTracker
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.appsflyer.AppsFlyerEventTracker
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.cache.PairCache
import app.cart.GetCartByIdUseCase
import app.coupon.ValidateCouponsUseCase
import app.crypto.RsaEncryptor
import app.delve.DelveEventTracker
import app.delve.DelveUserIdentifierProvider
import app.delve.GenerateOAuth2TokenUseCase
import app.errors.CartErrorLogger
import app.errors.ErrorMapper
import app.network.interceptors.AuthHeaderInterceptor
import app.basket.BasketBillingAddressSaver
import shipping.SetShippingAddressUseCase
import app.orders.OrderDetailsLoader
import app.data.repository.SupplementTextRepository
import app.payment.BlikStatusPoller
import app.payment.FailOrderUseCase
import app.payment.PaymentInstrumentRepository
import app.push.MarketingCloudPushHelper
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import checkout.CheckoutFormData
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.remoteConfig
import com.useinsider.insider.Insider
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import orders.CreateOrderUseCase
import orders.PlaceOrderUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.Address
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.CorporateBasicData
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.ApiOrderStatus
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.PayUPaymentStatus
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.delve.DelvePathCategoriesProvider
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.tracking.CheckoutSummaryTrackingData
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.cart.checkout.order.OrderViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.order.OrderViewModel.OrderEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel.ConsentEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel.CheckoutState
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path

/** The checkout jobs through their view models and use cases, signed in as the seed's customer, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutJobsTest {

    /**
     * JUnit makes a new instance for each test method, so this initializer starts a fresh server
     * from the seed for every test and tearDown stops it. No test sees another's baskets or
     * orders.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    /**
     * Decoding is lenient: unknown keys are skipped, and null or invalid values for properties
     * with defaults fall back to those defaults. When encoding, nulls are left out and default
     * values are written.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true; encodeDefaults = true }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Mode 0 is Context.MODE_PRIVATE. AccountPrefs and AppStorage share this one preferences file,
     * so the token saved below is seen by both.
     */
    private val prefs = context.getSharedPreferences("checkout-test", 0)
    private val account = AccountPrefs(prefs, json)
    private val tokens = AuthTokenManager(account)
    private val storage = AppStorage(prefs, json)
    private val shop = "https://www.shop.example/s/Shop/dw/shop/v19_10/"
    /**
     * This is assigned in init only after the sign-in request has stored the token.
     */
    private val api: ApiService
    private val sitePreferences: SitePreferencesRepository
    private val owner = object : LifecycleOwner {
        // LiveData delivers to an observer only while its owner is at least STARTED. The registry
        // is put straight into RESUMED and never moves, so observation starts at once and never
        // stops during a test.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    init {
        // The server's URL is set as a system property before any request here, and tearDown
        // clears it so it never outlives this test's server.
        System.setProperty("app.serverUrl", server.baseUrl())
        // initializeApp throws if a default app is already registered, so it runs only when none
        // exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // The options hold only the fields Firebase needs to initialise; the tests read none
            // of them.
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
        // The Facebook SDK gets an application id and client token and is initialised here, before
        // the trackers and view models are built.
        com.facebook.FacebookSdk.setApplicationId("0")
        com.facebook.FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") com.facebook.FacebookSdk.sdkInitialize(context)
        // ServerOverride's interceptor comes first, then the one built on AccountPrefs. The same
        // client serves the sign-in call below and the ApiService.
        val client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(AuthHeaderInterceptor(account)).build()
        // The sign-in request posts the credentials type with basic auth. The response's
        // Authorization header becomes AccountPrefs.authToken, and use closes the response
        // afterwards.
        client.newCall(
            Request.Builder().url(shop + "customers/auth").header("Authorization", okhttp3.Credentials.basic("anna@example.com", "Secret123!"))
                .post("""{"type":"credentials"}""".toRequestBody()).build(),
        ).execute().use { account.authToken = it.header("Authorization") }
        // The base URL keeps its trailing slash, which Retrofit requires for relative endpoint
        // paths.
        api = RetrofitFactory.createRetrofitBuilder(json).baseUrl(shop).client(client).build().create(ApiService::class.java)
        val mapper = SitePreferencesMapper(JsonConfig(json))
        // Site preferences are built on the same api, storage and mapper, for the pl-PL locale.
        sitePreferences = SitePreferencesRepository(MarketConfigurationProvider, storage, api, mapper, AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl-PL"))
    }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    /**
     * Lazy, so it is built only on first use, after init has set api and sitePreferences. basket()
     * and the view models from summary() share it.
     */
    private val cartById by lazy {
        GetCartByIdUseCase(
            api, JsonConfig(json), sitePreferences, CartErrorLogger(CardNumberHasher(), account),
            GetProductDetailsUseCase(api, sitePreferences, GuestChecker(account, tokens), storage), SentryTracker(),
        )
    }

    /** A basket with two serums, sent by courier. */
    private fun basket(): Cart {
        // Each call makes a new basket on the server, puts two serums in it and chooses the
        // courier on its "me" shipment. It then reads the basket back through GetCartByIdUseCase,
        // so the Cart carries the server's totals and its shipment.
        val id = api.createBasket().blockingGet().basketId
        api.addBasketItems(id, listOf(ApiBasketAddItem("p-serum", 2))).blockingAwait()
        api.updateShippingMethod(id, "me", ApiSelectShippingMethodBody("courier")).blockingGet()
        return cartById.getCartById(id).blockingGet()
    }

    private fun summary(cart: Cart): CheckoutSummaryViewModel {
        val bundles = AnalyticsBundleFactory(account, Firebase.remoteConfig, AppSessionConfigProvider(SitePreferencesMapper(JsonConfig(json)), MarketConfigurationProvider, "pl-PL"))
        // A second Retrofit points at the server's root URL without the signed-in client. It only
        // supplies the analytics APIs that the trackers below are built on.
        val unused = RetrofitFactory.createRetrofitBuilder(json).baseUrl(server.baseUrl() + "/").build()
        val delve = DelveEventTracker(
            storage, unused.create(api2.DelveApi::class.java), GenerateOAuth2TokenUseCase(unused.create(api2.OAuth2Api::class.java)),
            DelveUserIdentifierProvider(tokens, account, installations()),
            GetABTestingConfigUseCase(Firebase.remoteConfig, JsonConfig(json)), DelvePathCategoriesProvider(),
        )
        // The checkout tracker is given one tracker per analytics service, all built on this
        // test's context and account.
        val tracker = CheckoutTracker(
            FirebaseTracker(context), AnalyticsLogger(context), InsiderTracker(Insider.Instance), SfmcCartTracker(MarketingCloudPushHelper()),
            delve, bundles, AppsFlyerEventTracker(context, account), account,
        )
        val errors = CartErrorLogger(CardNumberHasher(), account)
        // The view model is tied to the cart's id and reloads the cart through the shared
        // cartById. Creating, placing, paying and failing orders each go through their own use
        // case on the same api.
        return CheckoutSummaryViewModel(
            cart.id, cartById, PaymentInstrumentRepository(api, RsaEncryptor(), errors), CreateOrderUseCase(api), PlaceOrderUseCase(api),
            BlikStatusPoller(api), FailOrderUseCase(api, errors), PairCache(api, tokens), ErrorMapper(json, account, CardNumberHasher()),
            ValidateCouponsUseCase(api), CheckoutFormData(), storage, tracker,
            LBXTracker(unused.create(api2.LbxAnalyticsApi::class.java), sitePreferences, account), SentryTracker(),
        )
    }

    /** Firebase's installations component isn't registered under Robolectric: a bare instance, whose id requests fail (Delve then sends nothing). */
    private fun installations(): FirebaseInstallations {
        // Reads the JVM's private Unsafe singleton by reflection, which is why isAccessible is
        // set. It then allocates a FirebaseInstallations without running any constructor, so every
        // field keeps its default value.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return unsafe.allocateInstance(FirebaseInstallations::class.java) as FirebaseInstallations
    }


    /** The order as the shop now holds it. */
    private fun status(orderNumber: String) = api.getBlikPaymentStatus(orderNumber).blockingGet().status

    /**
     * The surcharge here is 5.0, which the first test expects on top of the basket's total.
     */
    private val cashOnDelivery = SelectedPaymentMethod.CashOnDelivery("Cash on delivery", "COD", null, 5.0)

    /**
     * Every argument except the initial price and the method comes from the cart: its total,
     * shipment and items, with an empty string and nulls for the rest. shipment!! throws for a
     * basket with no shipment; basket() always sets the courier, so it has one.
     */
    private fun CheckoutSummaryViewModel.place(cart: Cart, initialPrice: Double?, method: SelectedPaymentMethod?) =
        placeOrder(initialPrice, method, cart.totalPrice, "", null, cart.shipment!!, cart.items, null)

    @Test
    fun `placing an order makes it from the basket and leaves it unpaid`() {
        val cart = basket()
        val viewModel = summary(cart)

        // The basket's own product total goes in as the price the summary showed, so the price
        // check passes and the order is placed.
        viewModel.place(cart, cart.productTotalPrice, cashOnDelivery)
        // The wait ends on a Success state, and the cast takes its order out.
        val order = (viewModel.getStateLiveData(owner).await { it is CheckoutState.Success } as CheckoutState.Success).order

        // These are the two serums that basket() added.
        assertEquals(listOf("p-serum" to 2), order.productItems.map { it.productId to it.quantity })
        // The basket's total with cash on delivery's charge, which the order carries once that method is chosen.
        assertEquals(cart.totalPrice + 5.0, order.totalPrice, 0.001)
        assertEquals("COD", order.paymentInstruments.single().paymentMethodId)
        // CREATED means that with cash on delivery the order stays unpaid after placing.
        assertEquals(ApiOrderStatus.CREATED, status(order.orderNumber))
    }

    @Test
    fun `a total that changed since the summary was shown stops the order`() {
        val cart = basket()
        val viewModel = summary(cart)

        // The price passed is one less than the basket's product total, as if the summary had
        // shown an older price. The view model answers with PriceChanged instead of placing.
        viewModel.place(cart, cart.productTotalPrice - 1, cashOnDelivery)

        assertEquals(CheckoutState.PriceChanged, viewModel.getStateLiveData(owner).await { !it.isTerminal })
    }

    @Test
    fun `a payment the provider reports failed fails the order`() {
        val cart = basket()
        // The order is created outside the view model, so the test starts right at the payment
        // provider's report.
        val order = CreateOrderUseCase(api).createOrder(cart.id).blockingGet()
        val viewModel = summary(cart)

        // With ERROR reported, the order must also be failed on the server, which the status read
        // below checks.
        viewModel.onPayUStatus(PayUPaymentStatus.ERROR, order, CheckoutSummaryTrackingData(cart.items, null))

        assertEquals(CheckoutState.PaymentError, viewModel.getStateLiveData(owner).await { !it.isTerminal })
        assertEquals(ApiOrderStatus.FAILED, status(order.orderNumber))
    }

    @Test
    fun `a payment the provider reports paid that the shop then refuses to place doesn't end in success`() {
        val cart = basket()
        val order = CreateOrderUseCase(api).createOrder(cart.id).blockingGet()
        val viewModel = summary(cart)
        // The server refuses the payment call for this order's number.
        server.refusedPaths.add("orders/${order.orderNumber}/payment")

        viewModel.onPayUStatus(PayUPaymentStatus.SUCCESS, order, CheckoutSummaryTrackingData(cart.items, null))

        val outcome = viewModel.getStateLiveData(owner).await { !it.isTerminal }
        // Only the absence of Success is checked; the state's class name goes into the message
        // when Success appears.
        assertFalse("the outcome: ${outcome.javaClass.simpleName}", outcome is CheckoutState.Success)
    }

    @Test
    fun `the confirmation screen loads the placed order`() {
        val order = CreateOrderUseCase(api).createOrder(basket().id).blockingGet()
        val viewModel = OrderViewModel(order.orderNumber, OrderDetailsLoader(api, account), ErrorMapper(json, account, CardNumberHasher()))

        // The cast throws if the first event the wait accepts is not Success.
        val loaded = viewModel.observeEvents(owner).await { it is OrderEvent.Success } as OrderEvent.Success

        assertEquals(order.orderNumber, loaded.order.orderNumber)
        // This is the single product line that basket() adds, with its quantity of two.
        assertEquals(2, loaded.order.productItems.single().quantity)
    }

    @Test
    fun `the partial-order consent sheet shows the shop's text`() {
        val viewModel = PartialOrderConsentViewModel(SupplementTextRepository(api))

        // The wait skips LoadingEvent, and the cast throws if the first other event is not
        // Success.
        val loaded = viewModel.observeLifecycle(owner).await { it !is ConsentEvent.LoadingEvent } as ConsentEvent.Success

        assertEquals("Some products are no longer available", loaded.text.header)
    }

    @Test
    fun `the chosen address goes on the shipment, the bill goes to the company and its NIP to the basket only with an invoice`() {
        val cart = basket()
        // The customer's first saved address on the server, converted to the app's Address type.
        val home = api.getCustomer("c-anna").blockingGet().addresses!!.first().toAddress()
        val cartInfo = CartInfo(cart.id, "me", 1, false, false, false, false, false, cart.currency,
            AppSessionConfigProvider(SitePreferencesMapper(JsonConfig(json)), MarketConfigurationProvider, "pl-PL").getConfig(), 2, null, cart.productTotalPrice)
        val company = CorporateAddress(CorporateBasicData("Nowak Sp. z o.o.", "5260001246"), Address(street = "Prosta", streetNumber = "5", postalCode = "31-150", city = "Krakow", countryCode = "PL"))
        val billing = BasketBillingAddressSaver(api, app.cart.SetBasketTinUseCase(api))
        // The basket is read again from the server on every call, so each assertion sees what was
        // just saved.
        fun saved() = api.getBasket(cart.id, false, false, false, false, false, false).blockingGet()

        SetShippingAddressUseCase(api).setShippingAddress(cartInfo, home.toApiCartShippingAddress()).blockingAwait()
        // Without an invoice, the home address is saved as the billing address, with no company
        // name and home's city.
        billing.saveBillingAddressFor(cart.id, isInvoiceRequired = false, home, company).blockingAwait()
        assertEquals(home.street, saved().shipments!!.single().shippingAddress!!.address1)
        assertEquals(null to home.city, saved().billingAddress!!.let { it.companyName to it.city })

        // With an invoice, the company's name and address become the billing address, and its tax
        // number is written to the basket with invoiceRequired set.
        billing.saveBillingAddressFor(cart.id, isInvoiceRequired = true, home, company).blockingAwait()
        assertEquals("Nowak Sp. z o.o." to "Krakow", saved().billingAddress!!.let { it.companyName to it.city })
        assertEquals("Prosta", saved().billingAddress!!.address1)
        assertEquals("5260001246" to true, saved().let { it.tin to it.invoiceRequired })
    }
}
