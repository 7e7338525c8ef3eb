/*
 * Drives the account, help-centre and settings view models end to end against a StandInServer
 * seeded from a JSON file, through the same Retrofit and OkHttp stack that the app's interceptors
 * shape. Each test gets a fresh server and shared preferences, signs in over HTTP when it needs a
 * customer, then triggers a view model action. It reads states or events through a lifecycle owner
 * that stays resumed, and checks the result both in the emitted state and in what the server now
 * returns or has received. Tests must call signIn before building any object that reads the token
 * from accountPrefs.
 */
package pl.normerix.app.presentation.dashboard.zenvara

import app.testing.await
import address.DeleteCustomerAddress
import app.content.RegistrationButtonsContentSource
import app.customer2.CustomerSynchronizer
import app.jalranix.LoyaltyProgramLoader
import app.jalranix.LoyaltyStatusTracker
import app.loyalty.ZenvaRaStatusStore
import app.loyalty2.LoyaltyProgramCache
import app.loyalty2.LoyaltyProgramRepository
import app.loyalty2.LoyaltyStatusMapper
import app.store.StoreRepository
import app.zenvara.LoyaltyStatusSync
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove.AddressRemoveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove.AddressRemoveViewModel.AddressRemoveState
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.EditProfileViewModel
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.consents.ConsentsRepository
import app.marketing.PushOptinController
import app.tracking3.ConsentTracker
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.useinsider.insider.Insider
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel.MarketingConsentsState
import analytics.CardNumberHasher
import android.content.Context
import android.os.Looper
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
import app.contact.ContactHoursRepository
import app.customer2.CustomerRepository
import app.customer2.PasswordVerifier
import app.errors.ErrorMapper
import app.faq.repository.FaqCategoriesRepository
import app.faq.repository.FaqSearchRepository
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.MarketInterceptor
import app.orders.OfflineTransactionsLoader
import app.session.AppSessionConfigProvider
import app.theme.viewmodel.AppThemeViewModel
import app.theme2.DesignThemeLoader
import app.theme2.DesignThemeSaver
import app.ui.extensions.JsonConfig
import faq.search.FaqSearchViewModel
import faq.search.FaqSearchViewModel.SearchState
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.AppDesignTheme
import pl.normerix.app.data.entities.ContactHours
import pl.normerix.app.data.entities.FaqMainCategory
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel.MyRightsEvent
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel.MyRightsState
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel.ChangeEmailState
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel.OfflineTransactionsState
import rights.MyAccountRightsRepository
import rights.MyRightsRepository
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path
import java.util.Base64

/** The account and support jobs through their view models, on the server stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSupportJobsTest {

    /**
     * A field, so JUnit 4's new test instance per method gives every test its own server built
     * from the seed; tearDown stops it.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    /**
     * ignoreUnknownKeys lets extra server fields pass. explicitNulls = false omits null properties
     * when encoding and reads absent nullable ones as null. coerceInputValues turns a null for a
     * non-null property with a default, or an unknown enum value, into that default.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Account and app data live in two separate preference files, and several collaborators below
     * share each one, so a write by one is seen by the others.
     */
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)
    /**
     * OkHttp runs application interceptors in the order added, so ServerOverride.interceptor sees
     * each request before the market and auth headers are added.
     */
    private val client = OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor)
        .addInterceptor(MarketInterceptor(appStorage, MarketConfigurationProvider)).addInterceptor(AuthHeaderInterceptor(accountPrefs)).build()
    /**
     * Retrofit requires the base URL to end with a slash, which SHOP does; every repository in the
     * tests goes through this one api and so through client.
     */
    private val api: ApiService = RetrofitFactory.createRetrofitBuilder(json).baseUrl(SHOP).client(client).build().create(ApiService::class.java)
    private val tokens = AuthTokenManager(accountPrefs)
    private val errors = ErrorMapper(json, accountPrefs, CardNumberHasher())
    /**
     * Resumed from creation, so anything observing with owner is treated as active at once and
     * needs no lifecycle steps in the tests.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }


    /**
     * Signs in with HTTP Basic credentials and keeps the Authorization header of the answer as the
     * token. If the answer carries no such header, authToken becomes null and later authenticated
     * calls run as no customer.
     */
    private fun signIn() {
        val basic = "Basic " + Base64.getEncoder().encodeToString("anna@example.com:Secret123!".toByteArray())
        val request = Request.Builder().url(SHOP + "customers/auth").header("Authorization", basic)
            .post("""{"type":"credentials"}""".toRequestBody("application/json".toMediaType())).build()
        // use closes the response once the header is read, so the connection is released.
        accountPrefs.authToken = client.newCall(request).execute().use { it.header("Authorization") }
    }

    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `the help centre lists its categories with their articles and finds articles by text`() {
        // Loading starts inside apply, before any observer exists, so the awaited Success may
        // already be the current state.
        val main = FaqMainViewModel(FaqCategoriesRepository(api), errors).apply { loadFaq("faq") }
        val search = FaqSearchViewModel(FaqSearchRepository(api), errors)

        // The cast is safe only because the await predicate accepted Success.
        val loaded = main.observeState(owner).await { it is FaqMainViewModel.UiState.Success } as FaqMainViewModel.UiState.Success
        search.search("faq", "return", "pl-PL")
        val found = search.observeResults(owner).await { it is SearchState.Success } as SearchState.Success
        // The second query is issued only after the first result is captured, so the next awaited
        // results are for this query and not left over from the first.
        search.search("faq", "lipstick", "pl-PL")

        // The first result is not a category and is skipped; any later element that isn't a
        // FaqMainCategory makes the cast throw.
        val categories = loaded.results.drop(1).map { it as FaqMainCategory }
        assertEquals(listOf("Shopping", "My account"), categories.map { it.name })
        assertEquals(listOf("Orders", "Returns"), categories[0].categories.map { it.name })
        assertEquals("faq-orders", categories[0].categories[0].articles[1].parentCategoryId)
        assertEquals(listOf("faq-return"), found.results.map { it.id })
        // EmptyResults is compared by value, so the query text it carries must match too.
        assertEquals(SearchState.EmptyResults("lipstick"), search.observeResults(owner).await { it is SearchState.EmptyResults })
    }

    @Test
    fun `the contact page shows the hotline and chat hours`() {
        val viewModel = ContactViewModel(ContactHoursRepository(api))

        val state = viewModel.observeState(owner).await { it is ContactViewModel.TextState.Success }

        // ContactHours is compared as a whole, so both hour texts must match the seed exactly.
        assertEquals(ContactHours(hotlineHours = "Mon-Fri 8:00-20:00", chatHours = "Mon-Sun 8:00-22:00"), (state as ContactViewModel.TextState.Success).contactHours)
    }

    @Test
    fun `a my-rights request is sent for the signed-in customer under the page's texts`() {
        signIn()
        // MyRightsRepository takes the token manager, so it sends requests for whoever signed in
        // before it is used.
        val viewModel = MyRightsViewModel(MyAccountRightsRepository(api), MyRightsRepository(api, tokens), errors)

        viewModel.loadMyRights()
        val page = viewModel.observeState(owner).await { it is MyRightsState.Loaded } as MyRightsState.Loaded
        // Observed before the request is sent, as the screen observes from its start: the answer can't come unseen.
        val events = viewModel.observeEvents(owner).replay().autoConnect(0)
        viewModel.sendRequest("Please send me a copy of my data")

        // Waits past any EventSending and takes the first event that follows, which must be
        // EventSent.
        assertEquals(MyRightsEvent.EventSent, events.await { it != MyRightsEvent.EventSending })
        assertTrue(page.myRights!!.startsWith("You may ask") && page.myRightsForm == "Describe what you ask for.")
        // Checks the server's log of received requests as well, so the event alone can't pass the
        // test.
        assertTrue(server.received.any { it.startsWith("my_rights") && it.contains("copy of my data") })
    }

    @Test
    fun `a my-rights request without a signed-in customer is an error event`() {
        val viewModel = MyRightsViewModel(MyAccountRightsRepository(api), MyRightsRepository(api, tokens), errors)

        // replay() caches every event and autoConnect(0) subscribes at once with no subscriber, so
        // an event emitted before await is still delivered to it.
        val events = viewModel.observeEvents(owner).replay().autoConnect(0)
        viewModel.sendRequest("anything")

        assertTrue(events.await { it is MyRightsEvent.Error } is MyRightsEvent.Error)
        // Nothing was signed in, so the request must stop before reaching the server.
        assertTrue(server.received.none { it.startsWith("my_rights") })
    }

    @Test
    fun `the chosen theme is kept and is the theme the next start loads`() {
        // Both view models share appStorage, so the second one models a later start reading what
        // the first one saved.
        val first = AppThemeViewModel(DesignThemeLoader(appStorage), DesignThemeSaver(appStorage))
        first.setTheme(AppDesignTheme.DARK, AppDesignTheme.SYSTEM)
        // Waiting until DARK shows up makes sure the save has run before the second view model is
        // created.
        first.observeLastTheme(owner).await { it == AppDesignTheme.DARK }

        val next = AppThemeViewModel(DesignThemeLoader(appStorage), DesignThemeSaver(appStorage))

        // A predicate of true takes the first theme emitted, which must already be the stored one.
        assertEquals(AppDesignTheme.DARK, next.observeCurrentTheme(owner).await { true })
    }

    @Test
    fun `in-store receipts of the market come with their products`() {
        signIn()
        // Built the same way as in customerSync, so product details see the same market
        // preferences.
        val sitePreferences = SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, SitePreferencesMapper(JsonConfig(json)),
            AppSessionConfigProvider(SitePreferencesMapper(JsonConfig(json)), MarketConfigurationProvider, "pl"))
        val details = GetProductDetailsUseCase(api, sitePreferences, GuestChecker(accountPrefs, tokens), appStorage)
        val viewModel = OfflineTransactionsViewModel(OfflineTransactionsLoader(api, tokens, appStorage), details, errors, SentryTracker())

        // Waits past any earlier state until the receipts carry product details, then reads the
        // single receipt.
        val state = viewModel.observeState(owner).await { it is OfflineTransactionsState.SuccessWithDetails } as OfflineTransactionsState.SuccessWithDetails

        val receipt = state.offlineTransactions.single()
        // The delta of 0.001 keeps the double comparison from failing on rounding.
        assertEquals(43.98, receipt.torveVex.orderTotal, 0.001)
        assertEquals(listOf("p-serum"), receipt.details.map { it.id })
    }

    @Test
    fun `a changed phone number is saved to the account`() {
        signIn()
        val viewModel = ChangePhoneViewModel(CustomerRepository(accountPrefs, tokens, api), errors)

        viewModel.updatePhone("600999888")

        // Loading is skipped; the first state after it must be Success.
        assertEquals(ChangePhoneViewModel.ChangePhoneState.Success, viewModel.observeState(owner).await { it != ChangePhoneViewModel.ChangePhoneState.Loading })
        assertEquals("600999888", accountPrefs.customer?.phoneNumber)
        // Read back through the api, so the test proves the server stored the number and not only
        // the local copy.
        assertEquals("600999888", api.getCustomer("c-anna").blockingGet().phoneNumber)
    }

    @Test
    fun `the e-mail changes only with the account's password`() {
        signIn()
        // PasswordVerifier is built over accountPrefs, so the password is stored there before the
        // view model exists.
        accountPrefs.password = "Secret123!"
        val viewModel = ChangeEmailViewModel(PasswordVerifier(accountPrefs), CustomerRepository(accountPrefs, tokens, api), errors)

        // A wrong password must end in InvalidPassword before the right one is tried with the same
        // new address.
        viewModel.updateEmail("wrong", "anna.new@example.com")
        assertEquals(ChangeEmailState.InvalidPassword, viewModel.observe(owner).await { it != ChangeEmailState.Loading })
        viewModel.updateEmail("Secret123!", "anna.new@example.com")

        // Waits for Success itself, so any InvalidPassword still current from the first attempt is
        // passed over.
        assertEquals(ChangeEmailState.Success, viewModel.observe(owner).await { it == ChangeEmailState.Success })
        assertEquals("anna.new@example.com", api.getCustomer("c-anna").blockingGet().email)
    }

    /** The customer synchroniser as the app builds it, over the stand-in. */
    private fun customerSync(): CustomerSynchronizer {
        // One JsonConfig serves both site preference mappers and the store repository, so they all
        // decode with json's settings.
        val config = JsonConfig(json)
        val sitePreferences = SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, SitePreferencesMapper(config),
            AppSessionConfigProvider(SitePreferencesMapper(config), MarketConfigurationProvider, "pl"))
        // The loyalty sync needs site preferences, tokens, a repository with its own cache, a
        // status tracker writing to accountPrefs and a guest check, all on the same preferences as
        // the rest of the test.
        val loyalty = LoyaltyStatusSync(sitePreferences, tokens, LoyaltyProgramRepository(api, LoyaltyStatusMapper(sitePreferences, appStorage), LoyaltyProgramCache()),
            LoyaltyStatusTracker(ZenvaRaStatusStore(), accountPrefs), GuestChecker(accountPrefs, tokens))
        val stores = StoreRepository(api, MapConfig(Coordinates(52.23, 21.01), 10f, 14f, 16f, 100f, "PL", "km"), config)
        return CustomerSynchronizer(accountPrefs, tokens, stores, api, LoyaltyProgramLoader(loyalty, sitePreferences))
    }

    @Test
    fun `personal data are shown from the account and saved back`() {
        signIn()
        // The customer is synced and stored before the view model exists, so the data it shows
        // comes from the account.
        val sync = customerSync().also { it.syncCustomer().blockingGet() }
        val viewModel = EditProfileViewModel(sync, CustomerRepository(accountPrefs, tokens, api), errors, RegistrationButtonsContentSource(api))

        val shown = viewModel.observeCustomer(owner).await { it is EditProfileViewModel.Event.CustomerData } as EditProfileViewModel.Event.CustomerData
        // Saves new values while shown still holds the data read before the change.
        viewModel.updateCustomer("Anna", "Kowalska", "600100200", "anna@example.com", null)

        // The last name shown is the one from before the save.
        assertEquals("Nowak", shown.customer.lastName)
        assertEquals(EditProfileViewModel.Event.Saved, viewModel.observeCustomer(owner).await { it == EditProfileViewModel.Event.Saved })
        // The server must now return the saved last name.
        assertEquals("Kowalska", api.getCustomer("c-anna").blockingGet().lastName)
    }

    @Test
    fun `a removed address is gone from the account and from the stored customer`() {
        signIn()
        // Removes the address with id home; DeleteCustomerAddress gets the synchroniser, so the
        // stored customer can be refreshed after the delete.
        val viewModel = AddressRemoveViewModel("home", DeleteCustomerAddress(customerSync(), tokens, api), errors)

        viewModel.removeAddress()

        // Accepting Error too makes a failed removal end the wait and fail this assertion, rather
        // than waiting only for Finished.
        assertEquals(AddressRemoveState.Finished, viewModel.observeState(owner).await { it == AddressRemoveState.Finished || it is AddressRemoveState.Error })
        assertEquals(emptyList<Any>(), api.getCustomer("c-anna").blockingGet().addresses.orEmpty())
        // The stored customer must exist, or the non-null assertion throws, and must have no
        // addresses left.
        assertEquals(emptyList<Any>(), accountPrefs.customer!!.addresses)
    }

    /**
     * Sets up the SDKs the consent tracker touches, then builds the view model over a customer
     * already synced into accountPrefs.
     */
    private fun consentsViewModel(): MarketingConsentsViewModel {
        // Firebase refuses to initialize a default app twice, so it is only initialized when none
        // exists yet.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        // The deprecated initializer is still called here, with its warning suppressed.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        val config = AppSessionConfigProvider(SitePreferencesMapper(JsonConfig(json)), MarketConfigurationProvider, "pl")
        val tracker = ConsentTracker(InsiderTracker(Insider.Instance), FirebaseTracker(context), AnalyticsLogger(context),
            AnalyticsBundleFactory(accountPrefs, FirebaseRemoteConfig.getInstance(), config))
        // Syncing first gives the view model a stored customer whose consents it can show.
        val sync = customerSync().also { it.syncCustomer().blockingGet() }
        return MarketingConsentsViewModel(CustomerRepository(accountPrefs, tokens, api), sync, ConsentsRepository(api),
            PushOptinController(Insider.Instance), errors, tracker, appStorage)
    }

    /**
     * Waits for the view model's state value to match the predicate and returns that state, or
     * throws with the last state seen.
     */
    private fun MarketingConsentsViewModel.awaitState(until: (MarketingConsentsState) -> Boolean): MarketingConsentsState {
        // Each check first runs the pending main-looper work, so main-thread posts reach state;
        // takeIf(until) is non-null only when a value exists and matches.
        if (app.testing.Screens.waitUntil { shadowOf(Looper.getMainLooper()).idle(); state.value?.takeIf(until) != null }) return state.value!!
        throw AssertionError("no such state in ${state.value}")
    }

    @Test
    fun `marketing consents show the market's choices and save a changed one`() {
        signIn()
        val viewModel = consentsViewModel()

        viewModel.loadMarketConsents("pl")
        val shown = viewModel.awaitState { it is MarketingConsentsState.Success } as MarketingConsentsState.Success
        // Turns on loyalty SMS and waits until Success shows it, so updateConsents sends the
        // changed choice.
        viewModel.setLoyaltyMarketingSms(true)
        viewModel.awaitState { (it as? MarketingConsentsState.Success)?.loyaltyMarketingSms == true }
        viewModel.updateConsents(isBeautyClient = true, marketCode = "pl")

        // shown was captured before the toggle, so it holds the loaded choices: only general
        // e-mail is on.
        assertEquals(listOf(true, false, false), listOf(shown.generalMarketingEmail, shown.generalMarketingSms, shown.loyaltyMarketingSms))
        // After saving, the first state other than Success must be IdleState.
        assertEquals(MarketingConsentsState.IdleState, viewModel.awaitState { it !is MarketingConsentsState.Success })
        // The server now lists the market code among the customer's loyalty SMS consents.
        assertEquals(listOf("pl"), api.getCustomer("c-anna").blockingGet().loyaltyMarketingSmsConsent)
    }

    @Test
    fun `a club member in Poland cannot drop every loyalty channel`() {
        signIn()
        val viewModel = consentsViewModel()

        viewModel.loadMarketConsents("pl")
        viewModel.awaitState { it is MarketingConsentsState.Success }
        // Saves the loaded choices unchanged, as a club member.
        viewModel.updateConsents(isBeautyClient = true, marketCode = "pl")

        // NoSelectionState must come instead of a save.
        assertEquals(MarketingConsentsState.NoSelectionState, viewModel.awaitState { it !is MarketingConsentsState.Success })
        // No PATCH naming c_ConsentLoyalty may reach the server, so the rule holds in the client
        // and not only in the state.
        assertTrue(server.received.none { it.startsWith("PATCH") && it.contains("c_ConsentLoyalty") })
    }

    private companion object {
        /**
         * signIn appends paths to this URL by string concatenation, so it must keep its trailing
         * slash.
         */
        const val SHOP = "https://www.shop.example/s/Shop/dw/shop/v19_10/"
    }
}
