/*
 * Exercises the shop's repositories, use cases and view models against a seeded local server, with
 * no screens. The fields build one Retrofit ApiService with the ServerOverride and market
 * interceptors, plus site preferences, product details and an error mapper that the tests combine
 * into the object each one checks; the service helper builds further Retrofit interfaces for other
 * base URLs. The server starts when the instance is constructed, but its address becomes the
 * app.serverUrl property only in setUp, so requests belong in test bodies. View model states are
 * read through a lifecycle owner held at RESUMED, and blocking RxJava calls keep every test
 * synchronous.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.testing.await
import analytics.AnalyticsBundleFactory
import analytics.CardNumberHasher
import analytics.FirebaseTracker
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api2.ApiService
import api2.LbxAnalyticsApi
import api2.LbxSearchApi
import app.account.ListState
import app.account.SearchHistory
import app.home.GetShopCategory
import app.search3.SearchHistoryEditor
import app.search3.SearchShortcutProvider
import app.search3.SearchSuggestionRepository
import pl.normerix.app.R
import pl.normerix.app.data.entities.SearchCategorySuggestion
import pl.normerix.app.data.entities.SearchShortcutContent
import pl.normerix.app.data.entities.SearchShortcutHeader
import pl.normerix.app.data.entities.SearchShortcutHistorySection
import pl.normerix.app.data.entities.SearchShortcutPopularsSection
import pl.normerix.app.data.entities.SearchSuggestionHeader
import pl.normerix.app.data.entities.lbx.LBXTracker
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.api.RetrofitFactory
import app.api.ServerOverride
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.errors.ErrorMapper
import app.listing.ProductIdsFetcher
import app.search.CategoryRefinementRepository
import app.network.interceptors.MarketInterceptor
import app.promo.CategoryPromotionRepository
import app.promotions.PromotionTracker
import app.search3.TrackerRepository
import app.session.AppSessionConfigProvider
import app.shop.DradeTecRepository
import app.ui.extensions.JsonConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Flowable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinementValue
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.ShopBrandDetailsItem
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.entities.SortSearchRefinement
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.data.entities.SortingOptionLabel
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.addToRefineQuery
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel.DradeTecState
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel.PromotionsState
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesViewModel
import refinement.ShopFiltersViewModel
import similarproducts.GetProductDetailsUseCase
import stubs.server.StandInServer
import java.nio.file.Path

/** The shop jobs through their view models and use cases, on the server stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopJobsTest {

    /**
     * Started when JUnit constructs the instance for each test; setUp publishes its address and
     * tearDown stops it.
     */
    private val server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true }
    private val context = RuntimeEnvironment.getApplication()
    private val accountPrefs = AccountPrefs(context.getSharedPreferences("account", Context.MODE_PRIVATE), json)
    private val appStorage = AppStorage(context.getSharedPreferences("app", Context.MODE_PRIVATE), json)
    private val api: ApiService = RetrofitFactory.createRetrofitBuilder(json).baseUrl("https://www.shop.example/s/Shop/dw/shop/v19_10/")
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).addInterceptor(MarketInterceptor(appStorage, MarketConfigurationProvider)).build())
        .build().create(ApiService::class.java)
    private val mapper = SitePreferencesMapper(JsonConfig(json))
    private val sessionConfig = AppSessionConfigProvider(mapper, MarketConfigurationProvider, "pl")
    /**
     * One site preferences repository, shared by product details, the filters view model and the
     * search objects.
     */
    private val sitePreferences = SitePreferencesRepository(MarketConfigurationProvider, appStorage, api, mapper, sessionConfig)
    private val details = GetProductDetailsUseCase(api, sitePreferences, GuestChecker(accountPrefs, AuthTokenManager(accountPrefs)), appStorage)
    /**
     * Maps failures to the error states of the view models; DradeTec, promotions and
     * more-categories all take this one instance.
     */
    private val errors = ErrorMapper(json, accountPrefs, CardNumberHasher())
    /**
     * Called like a function in the tests: a refine map, an offset and a page size, optionally
     * followed by refinements and a sort id, give a stream of product lists.
     */
    private val products = ProductIdsFetcher(api, details)
    /**
     * A lifecycle owner that is already RESUMED, so observeState observers are active without an
     * Activity.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Builds a Retrofit interface of type T for another base URL. Its client has only
     * ServerOverride, without the market interceptor the main api carries; the function is inline
     * with a reified T so that T::class.java is known at run time.
     */
    private inline fun <reified T> service(baseUrl: String): T = RetrofitFactory.createRetrofitBuilder(json).baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ServerOverride.interceptor).build()).build().create(T::class.java)


    /**
     * A brand refinement with one selected value per name. Called with no names it has no values,
     * and it then adds nothing to a refine query, as the refine-query test shows.
     */
    private fun brand(vararg selected: String) =
        BrandSearchRefinement("brand", "Brand", selected.map { SearchRefinementValue(1, it, it, true, "") })

    /**
     * The trailing let returns Unit, because setProperty returns the previous value and JUnit 4
     * accepts only methods that return nothing.
     */
    @Before
    fun setUp() = System.setProperty("app.serverUrl", server.baseUrl()).let { }

    @After
    fun tearDown() {
        System.clearProperty("app.serverUrl")
        server.stop()
    }

    @Test
    fun `a searched word gives the matching products`() {
        // The word is followed by the arguments 0, 20 and 1; only the set of ids is compared, so
        // the order of the results doesn't matter.
        val found = TrackerRepository(api, details).searchProducts("lumina", 0, 20, 1).blockingFirst()

        assertEquals(setOf("p-serum", "p-cream"), found.map { it.id }.toSet())
    }

    @Test
    fun `a category lists its products and those of its subcategories`() {
        // refine_1 with cgid=face selects the face category, and products of its subcategories
        // count too, so three ids come back.
        val face = products(mapOf("refine_1" to "cgid=face"), 0, 20).blockingFirst()

        assertEquals(setOf("p-serum", "p-cream", "p-mask"), face.map { it.id }.toSet())
    }

    @Test
    fun `a filter narrows the list and sorting orders it`() {
        // Both lists are sorted price-low-to-high; the Verda filter keeps the shampoo and the mask
        // in the same order they have in the full list.
        val all = products(mapOf(), 0, 20, emptyList(), "price-low-to-high").blockingFirst()
        val verda = products(mapOf(), 0, 20, listOf(brand("Verda")), "price-low-to-high").blockingFirst()

        assertEquals(listOf("p-shampoo", "p-serum", "p-mask", "p-lipstick-red", "p-cream"), all.map { it.id })
        assertEquals(listOf("p-shampoo", "p-mask"), verda.map { it.id })
    }

    @Test
    fun `brands come indexed by their first letter and a search narrows them`() {
        // No load call: the view model loads the brands by itself once observed. sections holds
        // the first letters and sectionPositions the index where each section starts.
        val viewModel = DradeTecViewModel(DradeTecRepository(api), errors)
        val loaded = viewModel.observeState(owner).await { it is DradeTecState.Loaded } as DradeTecState.Loaded
        assertEquals(listOf("L", "R", "V"), loaded.brands.sections)
        assertEquals(listOf(0, 1, 2), loaded.brands.sectionPositions)

        // "ERD" finds Verda, so the search ignores case and matches inside the name. The wait is
        // for a Loaded state that holds exactly one item.
        viewModel.search("ERD")
        val found = viewModel.observeState(owner).await { it is DradeTecState.Loaded && it.brands.items.size == 1 } as DradeTecState.Loaded
        assertEquals("Verda", (found.brands.items.single() as ShopBrandDetailsItem).brand.name)
    }

    @Test
    fun `promotions of the promotions category are listed`() {
        // Firebase is initialised only once per process, because Remote Config needs a default app
        // and initialising it twice throws.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
        }
        val tracker = PromotionTracker(FirebaseTracker(context), AnalyticsBundleFactory(accountPrefs, FirebaseRemoteConfig.getInstance(), sessionConfig))
        val viewModel = PromotionsViewModel(CategoryPromotionRepository(api), errors, appStorage, tracker)

        viewModel.load()
        val state = viewModel.observeState(owner).await { it is PromotionsState.Loaded } as PromotionsState.Loaded

        // Only ShopPromotion items are compared, so other items in the list don't affect the
        // check.
        assertEquals(listOf("promo-autumn"), state.promotions.filterIsInstance<ShopPromotion>().map { it.id })
    }

    @Test
    fun `only selected refinements join the query, after those already there, and a price bound may stay open`() {
        // refine_1 is already taken, so new entries get the next numbers. The selected Verda and
        // Rosso join with | in refine_2, the empty brand and the sort refinement add nothing, and
        // the price value goes into refine_3 even though maxPrice is empty.
        val query = mutableMapOf("refine_1" to "cgid=face")
        val price = PriceSearchRefinement("price", "Price", listOf(PriceSearchRefinementValue(1, "10+", "(10..)")), minPrice = "10", maxPrice = "")
        val sort = SortSearchRefinement("name", "Name", listOf(SearchRefinementValue(1, "Name", "name", true, "")))
        listOf(brand("Verda", "Rosso"), brand(), sort, price).addToRefineQuery(query)

        assertEquals(mapOf("refine_1" to "cgid=face", "refine_2" to "brand=Verda|Rosso", "refine_3" to "price=(10..)"), query)
    }

    @Test
    fun `the filters sort by the refinement's option and a new selection takes the old one's place`() {
        // By the end the options mark "name" as selected, the sort refinement's attribute.
        // Applying just a Rosso brand replaces the old Verda brand but keeps the sort refinement,
        // which shows as "name=" because it has no values.
        val viewModel = ShopFiltersViewModel(sitePreferences)
        viewModel.initRefinements(listOf(brand("Verda"), SortSearchRefinement("name", "Name", emptyList())))
        val options = SortingOptions(listOf("best-matches", "name").map { SortingOption(it, SortingOptionLabel.Text(it)) })
        viewModel.setSortingOptions(options)
        viewModel.applyRefinementsWithDefaultSort(listOf(brand("Rosso")))

        assertEquals("name", options.selected()?.id)
        assertEquals(listOf("brand=Rosso", "name="), viewModel.getRefinements().map { "${it.attributeId}=${it.refinementValues()}" })
    }

    @Test
    fun `a word suggests its categories, and the shortcuts give the searches made and the popular ones`() {
        // Both LBX interfaces come from the service helper, without the market interceptor.
        val lbx = service<LbxSearchApi>("https://lbx.example/")
        val tracker = LBXTracker(service<LbxAnalyticsApi>("https://lbx.example/"), sitePreferences, accountPrefs)
        // For "serum" the suggestions are a header followed by the Serums category; items that are
        // not category suggestions are compared as themselves.
        val suggestions = SearchSuggestionRepository(GetShopCategory(api), sitePreferences, lbx, api, tracker).searchSuggestions("serum").blockingFirst()
        assertEquals(listOf(SearchSuggestionHeader, "Serums"), suggestions.map { (it as? SearchCategorySuggestion)?.name ?: it })

        val history = SearchHistory(appStorage)
        // The word is saved to history in appStorage before the shortcuts load, so the recent
        // section holds its header and that one word.
        SearchHistoryEditor(history).saveQuery("serum").blockingAwait()
        val sections = SearchShortcutProvider(history, api, lbx, sitePreferences, ListState()).loadShortcuts().blockingGet()
        val recent = sections.filterIsInstance<SearchShortcutHistorySection>().single().items
        assertEquals(listOf(SearchShortcutHeader(true, R.string.header_recent), SearchShortcutContent("serum")), recent)
        // drop(1) leaves out the section's first item; the rest are cast to SearchShortcutContent
        // and their titles must match in this order.
        val popular = sections.filterIsInstance<SearchShortcutPopularsSection>().single().items.drop(1)
        assertEquals(listOf("serum", "shampoo", "lipstick", "night cream", "face mask"), popular.map { (it as SearchShortcutContent).title })
    }

    @Test
    fun `a category's more-categories list holds its subcategories with products`() {
        // The face category is fetched first; once observed, the view model loads by itself and
        // must list both face subcategories.
        val face = GetShopCategory(api).getShopCategory("face").blockingGet()
        val viewModel = MoreCategoriesViewModel(face, null, null, CategoryRefinementRepository(api), errors)

        val state = viewModel.observeState(owner).await { it is MoreCategoriesViewModel.State.Loaded } as MoreCategoriesViewModel.State.Loaded

        assertEquals(setOf("face-serums", "face-creams"), state.moreCategories.categories.map { it.id }.toSet())
    }
}
