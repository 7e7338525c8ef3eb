/*
 * Builds the product layer by hand, without the app's Koin graph. A local server is started from a
 * seed file, and Retrofit services are pointed at fixed shop addresses through the service helper.
 * View models get real repositories and use cases over these. setUp puts the server's address into
 * the app.serverUrl property and tearDown clears it and stops the server. Each test starts a load,
 * then uses await to wait on a resumed LifecycleOwner for the first state or event that matches a
 * condition, and checks what that state holds.
 */
package pl.normerix.app.presentation.product

import app.testing.await
import analytics.CardNumberHasher
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api2.ApiService
import api2.ProductReviewsApi
import api2.RecommendationsApi
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.RecentlyViewedHistory
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.content.ContentWrapper
import app.errors.ErrorMapper
import app.network.interceptors.MarketInterceptor
import app.network.interceptors.TrustMateInterceptor
import app.partners.SupplierDetailsRepository
import app.partners.WeltaBexRepository
import app.product.quantity.ProductQuantityViewModel
import app.recommendations.RecommendedProductsRepository
import app.session.AppSessionConfigProvider
import app.ui.extensions.JsonConfig
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.OkHttpClient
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
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductReviewRating
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel.MarketplaceSupplierInfoState
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel.RecentProductsState
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel.ViewState
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel.ReviewsState
import pl.normerix.app.presentation.recommender.RecommendedProductsViewModel
import products.GetRecentlyViewedProductsUseCase
import recentlyviewed.AddRecentlyViewedProductUseCase
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path

/** The product jobs through their view models and use cases, on the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductJobsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server; port 0 lets it
     * take any free port.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    /**
     * ignoreUnknownKeys skips response fields the entities lack; explicitNulls=false lets absent
     * fields read as null; coerceInputValues turns a null or unknown enum value into the
     * property's default.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)
    /**
     * The main shop API; of all the clients here, only this one also carries MarketInterceptor.
     */
    private val api: ApiService = service("https://www.shop.example/s/Shop/dw/shop/v19_10/", MarketInterceptor(appStorage, MarketConfigurationProvider))
    private val mapper = SitePreferencesMapper(JsonConfig(json))
    private val sessionConfig = AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl")
    private val sitePreferences = SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, mapper, sessionConfig)
    /**
     * This one details use case serves single products, recently viewed products and
     * recommendations alike.
     */
    private val details = GetProductDetailsUseCase(api, sitePreferences, GuestChecker(accountPrefs, AuthTokenManager(accountPrefs)), appStorage)
    private val errors = ErrorMapper(json, accountPrefs, CardNumberHasher())
    private val history = RecentlyViewedHistory(appStorage)
    /**
     * Held at RESUMED, so anything observing through it is active at once without an activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Builds a Retrofit client of type T with ServerOverride.interceptor first, then the given
     * interceptors in order; the reified T supplies the interface class to create.
     */
    private inline fun <reified T> service(baseUrl: String, vararg interceptors: Interceptor): T =
        RetrofitFactory.createRetrofitBuilder(json).baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).apply { interceptors.forEach { addInterceptor(it) } }.build())
            .build().create(T::class.java)


    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `a variant opens with its own entry selected and its own stock`() {
        // The product is asked for by the variant's own id, and blockingGet waits for the result.
        val nude = details.getProductDetails("p-lipstick-nude").blockingGet()

        // The selected variant is the requested one, that variant is not available, and only the
        // first of the two variants is orderable.
        assertEquals("p-lipstick-nude", nude.variants!!.selected!!.productId)
        assertEquals(false, nude.isAvailable)
        assertEquals(listOf(true, false), nude.variants!!.variants!!.map { it.isOrderable })
        assertEquals("Rosso", nude.brand)
    }

    @Test
    fun `recently viewed products come newest first, once each, without those the shop dropped`() {
        val add = AddRecentlyViewedProductUseCase(history)
        // Views run cream, gone, serum, cream; newest first with repeats dropped gives cream,
        // serum, gone, and removing gone, which the shop no longer has, leaves the expected cream,
        // serum.
        listOf("p-cream", "p-gone", "p-serum", "p-cream").forEach { add.add(it).blockingAwait() }
        val viewModel = RecentProductsViewModel(GetRecentlyViewedProductsUseCase(history, details), errors)

        viewModel.load()
        // Loading states are skipped until a Success arrives.
        val state = viewModel.observeState(owner).await { it is RecentProductsState.Success } as RecentProductsState.Success

        assertEquals(listOf("p-cream", "p-serum"), state.products.map { it.id })
    }

    @Test
    fun `recommended products are the recommender's available ones`() {
        val recommendations = RecommendedProductsRepository(service<RecommendationsApi>("https://e.cquotient.com/recs/example-site/"), details)
        // The test makes no load call, so observing alone has to bring the recommendations.
        val viewModel = RecommendedProductsViewModel(SeeMore.Recommender("More", "pdp-similar"), recommendations, errors)

        val state = viewModel.observe(owner).await { it is RecommendedProductsViewModel.State.Success } as RecommendedProductsViewModel.State.Success

        // Compared as a set, so only which products come back is checked, not their order.
        assertEquals(setOf("p-shampoo", "p-serum", "p-cream", "p-lipstick"), state.products.map { it.id }.toSet())
    }

    @Test
    fun `reviews are read, filtered by grade, and a product without any is empty`() {
        // Only the reviews client carries TrustMateInterceptor, and ContentWrapper sits between it
        // and the view model.
        val reviews = ContentWrapper(service<ProductReviewsApi>("https://trustmate.io/", TrustMateInterceptor(MarketConfigurationProvider, appStorage)))
        val serum = ProductReviewsViewModel("p-serum", reviews, errors)

        serum.loadReviews("PL")
        val all = serum.observeState(owner).await { it is ReviewsState.Success } as ReviewsState.Success
        serum.loadReviews("PL", listOf(ProductReviewRating(5)))
        // The first Success may still be current when observing starts again, so the filtered
        // result must also differ from the unfiltered one.
        val five = serum.observeState(owner).await { it is ReviewsState.Success && it != all } as ReviewsState.Success
        // A product without reviews should reach Empty as its first state past Loading.
        val cream = ProductReviewsViewModel("p-cream", reviews, errors).apply { loadReviews("PL") }

        // Unfiltered, the serum has grades 5.0 and 4.0; filtering to grade 5 leaves the one review
        // by a single author.
        assertEquals(listOf(5.0, 4.0), all.results.map { it.rating })
        assertEquals(listOf("Kasia"), five.results.map { it.author })
        assertEquals(ReviewsState.Empty, cream.observeState(owner).await { it != ReviewsState.Loading })
    }

    @Test
    fun `a marketplace supplier's details are shown, an unknown supplier is an error`() {
        val viewModel = MarketplaceSupplierInfoViewModel(SupplierDetailsRepository(api), errors)

        // The same view model loads twice, so the second await has to skip the earlier Success and
        // wait for the Error.
        viewModel.loadSupplierDetails("sup-1")
        val shown = viewModel.observeState(owner).await { it is MarketplaceSupplierInfoState.Success } as MarketplaceSupplierInfoState.Success
        viewModel.loadSupplierDetails("sup-none")
        val error = viewModel.observeState(owner).await { it is MarketplaceSupplierInfoState.Error } as MarketplaceSupplierInfoState.Error

        assertEquals("Verda Cosmetics Ltd", shown.supplierDetails?.merchantFullName)
        // The unknown supplier should come back as an HTTP error kind.
        assertTrue(error.kind is ApiErrorKind.HTTP)
    }

    @Test
    fun `the partner page shows the supplier and the shop's texts, else the built-in ones`() {
        val viewModel = WeltaBexViewModel(WeltaBexRepository(api, ApiContentMapper(JsonConfig(json))), SupplierDetailsRepository(api))

        // For the FBH source, the supplier's details come back together with the single
        // description the shop supplies.
        viewModel.loadSupplierDetails("sup-1", ProductOfferSource.FBH)
        val fbh = viewModel.observeState(owner).await { it is ViewState.SuccessState } as ViewState.SuccessState
        // For the MARKETPLACE source, the built-in texts are used: 12 descriptions, the first
        // being the short return policy string resource.
        viewModel.loadPartnerPrograms(ProductOfferSource.MARKETPLACE)
        val marketplace = viewModel.observeState(owner).await { it is ViewState.SuccessState && it != fbh } as ViewState.SuccessState

        assertEquals("Verda Cosmetics Ltd", fbh.supplierDetails?.merchantFullName)
        assertEquals(listOf("Shipped from our warehouse"), fbh.descriptions.map { it.description })
        assertEquals(R.string.partner_short_return_policy, marketplace.descriptions.first().descriptionRes)
        assertEquals(12, marketplace.descriptions.size)
    }

    @Test
    fun `the chosen quantity reaches the product page and a reset goes back to one`() {
        // The view model has no dependencies: setting quantity should emit QuantitySelected with
        // that number, and reset should emit one with 1.
        val viewModel = ProductQuantityViewModel()

        viewModel.quantity = 3
        // await { true } takes the first value observed, here the event for 3.
        val chosen = viewModel.observe(owner).await { true }
        viewModel.reset()

        assertEquals(ProductQuantityViewModel.QuantityEvent.QuantitySelected(3), chosen)
        assertEquals(ProductQuantityViewModel.QuantityEvent.QuantitySelected(1), viewModel.observe(owner).await { true })
    }
}
