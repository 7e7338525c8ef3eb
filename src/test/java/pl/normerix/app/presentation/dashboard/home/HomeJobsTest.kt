/*
 * Builds the app's networking, preference and analytics objects by hand over a seeded local
 * server, then drives the home screen's scratch offer, quiz card, content decoding and DMA consent
 * logic directly, with no screens. Every request goes through one Retrofit ApiService built on a
 * fixed shop base URL whose client carries the ServerOverride and market interceptors; the
 * server's address is published in the app.serverUrl system property as soon as the server starts.
 * Scratch and quiz results are written through the shared AccountPrefs, and each later view model
 * built on it reads them back, which is how the tests show that a scratch persists. JUnit creates
 * a new instance per test, so every test gets its own server, which tearDown stops.
 */
package pl.normerix.app.presentation.dashboard.home

import app.testing.await
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.DeepLinkManager
import com.facebook.FacebookSdk
import com.useinsider.insider.Insider
import consents.DmaConsentViewModel
import pl.normerix.app.data.entities.DMAStatus
import pl.normerix.app.data.entities.shouldShowConsentRequest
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
import app.network.interceptors.MarketInterceptor
import app.scratch.ScratchOfferStatusUseCase
import app.scratch.ScratchRecorder
import app.scratch2.ScratchAnalytics
import app.scratch3.ScratchMarkUseCase
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.quiz.ActivePeriod
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.ScratchData
import pl.normerix.app.data.entities.quiz.toMobileScratch
import pl.normerix.app.data.entities.quiz.ScratchType
import pl.normerix.app.presentation.dashboard.home.quiz.QuizViewModel
import pl.normerix.app.presentation.dashboard.home.quiz.QuizViewModel.ScratchOfferState as QuizState
import app.ui.extensions.JsonConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertNotNull
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiHomepageBanner
import pl.normerix.app.data.entities.ApiFeaturedPromo
import pl.normerix.app.data.entities.ApiMobilePaper
import pl.normerix.app.data.entities.ApiMobileQuiz
import pl.normerix.app.data.entities.ApiMobileScratch
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.selectSegment
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel.ScratchOfferState
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path

/** The home slots, the daily scratch offer, the quiz scratch card and the DMA pop-up, on the stand-in's content and catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeJobsTest {

    /**
     * Started while the instance is constructed, before the api field is built, and its address is
     * set as the app.serverUrl system property, which tearDown clears.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0).also {
        System.setProperty("app.serverUrl", it.baseUrl())
    }
    /**
     * Lenient decoding: unknown JSON keys are ignored, nulls need not be written out, and a value
     * that doesn't fit a property with a default, such as a null for a non-null field or an
     * unknown enum name, falls back to that default.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both stores are Robolectric SharedPreferences. AccountPrefs is shared by the scratch, quiz
     * and consent view models, so whatever one step records is what the next view model reads.
     */
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)
    /**
     * Requests are built against a fixed base URL; ServerOverride is added first and
     * MarketInterceptor, which reads appStorage and the market configuration, second, so they run
     * in that order on each call.
     */
    private val api: ApiService = RetrofitFactory.createRetrofitBuilder(json).baseUrl("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(MarketInterceptor(appStorage, MarketConfigurationProvider)).build())
        .build().create(ApiService::class.java)
    private val mapper = SitePreferencesMapper(JsonConfig(json))
    /**
     * The session config gets the fixed "pl" argument and is passed to the site preferences and to
     * every analytics bundle factory built in this test.
     */
    private val sessionConfig = app.session.AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl")
    /**
     * Product lookups go through site preferences and a guest check built on the same
     * AccountPrefs; both scratch status use cases below take this one instance.
     */
    private val details = GetProductDetailsUseCase(
        api, SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, mapper, sessionConfig),
        GuestChecker(accountPrefs, AuthTokenManager(accountPrefs)), appStorage,
    )
    /**
     * A lifecycle owner that is already RESUMED, so observers registered through observeState or
     * observeUiState are active at once without an Activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Always the offer id "sc-1". The code is the product id to look up; with a null code the
     * offer can still be built from the image URL alone, as the second test checks.
     */
    private fun viewModel(code: String?, imageUrl: String? = null) = ScratchOfferViewModel(
        "sc-1", code, imageUrl, ScratchOfferStatusUseCase(accountPrefs, details), ScratchRecorder(accountPrefs),
        analytics(),
    )

    /**
     * Builds new analytics on each call; its bundle factory needs Remote Config, so remoteConfig()
     * makes sure Firebase is initialised first.
     */
    private fun analytics() = ScratchAnalytics(FirebaseTracker(context), AnalyticsBundleFactory(accountPrefs, remoteConfig(), sessionConfig))

    /**
     * Every quiz here has the id "qz-1" and the product id "p-cream"; only the type and the active
     * periods, passed last, vary, and the other nullable fields stay null.
     */
    private fun quiz(type: ScratchType, periods: List<ActivePeriod>? = null) = MobileQuiz(
        "qz-1", type, "https://img.example/quiz.png", null, null, "https://quiz.example/q", null, "p-cream",
        null, null, null, null, null, null, null, null, null, periods,
    )

    /**
     * A fresh QuizViewModel over the shared preferences, awaited until its first state past
     * Loading, so each call shows whatever play has been recorded for the quiz by then.
     */
    private fun quizState(quiz: MobileQuiz): QuizState {
        val viewModel = QuizViewModel(quiz, app.scratch3.ScratchOfferStatusUseCase(accountPrefs, details), ScratchMarkUseCase(accountPrefs), analytics())
        return viewModel.observeUiState(owner).await { it != QuizState.Loading }
    }

    /**
     * FirebaseRemoteConfig.getInstance() needs an initialised default app; the check on the app
     * list skips initializeApp when an earlier call in the same process has already done it, since
     * initialising the default app twice throws.
     */
    private fun remoteConfig(): FirebaseRemoteConfig {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
        return FirebaseRemoteConfig.getInstance()
    }


    /**
     * Clears the property and stops this test's server, so the next test's instance starts on a
     * server of its own.
     */
    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `the offer shows its product to scratch, and once scratched it opens scratched for the rest of the day`() {
        // First load of an unscratched offer: the state after Loading is New, carrying the product
        // fetched for "p-serum".
        val first = viewModel("p-serum")
        val states = first.observeState(owner)
        first.loadOffer()
        val fresh = states.await { it !is ScratchOfferState.Loading }
        assertEquals("Lumina Vitamin C Serum 30 ml", (fresh as ScratchOfferState.New).product.name)

        // submitScratchOffer records the scratch in AccountPrefs. The second view model for the
        // same offer and code then loads Scratched from that record, not from anything held by the
        // first one.
        first.submitScratchOffer()
        val again = viewModel("p-serum")
        val later = again.observeState(owner)
        again.loadOffer()

        assertEquals("p-serum", (later.await { it !is ScratchOfferState.Loading } as ScratchOfferState.Scratched).product.productId)
    }

    @Test
    fun `an offer the shop doesn't know fails, and an image-only offer needs no shop call`() {
        val missing = viewModel("p-none")
        val states = missing.observeState(owner)
        missing.loadOffer()
        // "p-none" is unknown to the server, so the product lookup fails and the offer settles on
        // Error rather than New.
        assertEquals(ScratchOfferState.Error, states.await { it !is ScratchOfferState.Loading })

        // With a null code the New state is made from the image URL, which ends up as the
        // product's image.
        val imageOnly = viewModel(null, "https://img.example/scratch.png")
        val imageStates = imageOnly.observeState(owner)
        imageOnly.loadOffer()
        assertEquals("https://img.example/scratch.png", (imageStates.await { it !is ScratchOfferState.Loading } as ScratchOfferState.New).product.image)
    }

    @Test
    fun `the quiz card shows its product until played, and a weekly card played in an earlier period can be played again`() {
        val daily = quiz(ScratchType.DAILY)
        // A daily quiz with no recorded play loads New with its product.
        assertEquals("p-cream", (quizState(daily) as QuizState.New).product!!.id)

        // updateQuiz on a throwaway view model records the daily play in AccountPrefs; a new view
        // model for the same quiz then loads Scratched.
        QuizViewModel(daily, app.scratch3.ScratchOfferStatusUseCase(accountPrefs, details), ScratchMarkUseCase(accountPrefs), analytics()).updateQuiz(daily)
        assertEquals("p-cream", (quizState(daily) as QuizState.Scratched).product!!.id)

        // Weekly case: the last weekly play is set 8 days back and the period runs from 2 days ago
        // to 5 days ahead, so the play falls before the period starts and the card loads New
        // again. Only the state's class is compared.
        accountPrefs.scratchedWeeklyQuizQuizDate = LocalDateTime.now().minusDays(8).toString()
        val week = ActivePeriod(LocalDateTime.now().minusDays(2), LocalDateTime.now().plusDays(5))
        assertEquals(QuizState.New::class, quizState(quiz(ScratchType.WEEKLY, listOf(week)))::class)
    }

    @Test
    fun `the home order and its slots from the stand-in decode into the home sections, with the server time`() {
        val mapper = ApiContentMapper(JsonConfig(json))
        // Reads the first item of the homepage order content and maps it to the ordered list of
        // slot content ids.
        val order = mapper.toApiHomePageContentOrder(api.getContentList("mobile-homepage-order_ver9").blockingGet().data.first())
        assertEquals(listOf("mobile-scratch_v3", "mobile-quiz_v3", "mobile-paper", "mobile-featured-promo"), order)

        // One request fetches the banner followed by every slot id, comma-joined in that order.
        // The response's Date header must be present, since it supplies the server time.
        val response = api.getContentListResponse((listOf("mobile-homepage-banner_ver2") + order!!).joinToString(",")).blockingGet()
        assertNotNull(response.headers().getDate("date"))
        // Each content item is mapped to its segments and selectSegment picks the one for the
        // current instant, with null as its last argument. The sections keep the request's order,
        // so index 1 is the scratch, whose coupon code is then checked.
        val sections = response.body()!!.data.map { selectSegment(mapper.toApiHomePageContentSegments(it)!!, Instant.now(), null)!! }
        assertEquals(listOf(ApiHomepageBanner::class, ApiMobileScratch::class, ApiMobileQuiz::class, ApiMobilePaper::class, ApiFeaturedPromo::class), sections.map { it::class })
        assertEquals("SCRATCH20", (sections[1] as ApiMobileScratch).couponCode)
    }

    @Test
    fun `the stand-in's daily scratch, with no product list, scratches off its one product`() {
        val mapper = ApiContentMapper(JsonConfig(json))
        // The scratch content has no product list; after segment selection, toMobileScratch turns
        // it into scratch data for its single product "p-serum".
        val segments = mapper.toApiHomePageContentSegments(api.getContentList("mobile-scratch_v3").blockingGet().data.first())!!
        val scratch = selectSegment(segments, Instant.now(), null) as ApiMobileScratch

        assertEquals(ScratchData.Product("p-serum"), scratch.toMobileScratch(accountPrefs).scratchData)
    }

    @Test
    fun `the DMA pop-up asks until answered, and a refusal is kept as the current version's answer`() {
        // An application id and a client token are set before sdkInitialize, which requires them.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        val bundles = AnalyticsBundleFactory(accountPrefs, remoteConfig(), sessionConfig)
        val tracker = tracking.HomeTracker(FirebaseTracker(context), AnalyticsLogger(context), InsiderTracker(Insider.Instance), bundles)
        val viewModel = DmaConsentViewModel(FirebaseTracker(context), bundles, accountPrefs, tracker, DeepLinkManager(context, accountPrefs))
        // An unanswered status with version 1; for it shouldShowConsentRequest gives true, so the
        // pop-up would ask.
        accountPrefs.dmaStatus = DMAStatus(true, 1)
        assertEquals(true, accountPrefs.dmaStatus.shouldShowConsentRequest())

        // Refusing writes a new status through AccountPrefs: consent false and the version the
        // view model sets in place of 1, after which the pop-up is no longer requested.
        viewModel.setDmaConsent(false)

        assertEquals(DMAStatus(false, 8247), accountPrefs.dmaStatus)
        assertEquals(false, accountPrefs.dmaStatus.shouldShowConsentRequest())
    }
}
