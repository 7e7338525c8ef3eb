/*
 * Runs the shop tab: a main list of categories with a recently viewed carousel, and a search mode
 * offering history shortcuts, live suggestions, product results and an empty-results view with a
 * bestsellers carousel. One RecyclerView serves every mode, and handleSearchableViewState swaps
 * its adapter whenever ShopStateViewModel emits a screen state. Typing calls onQueryChanged on
 * every change and performSearch through the binding made in onResume. performSearch starts the
 * searches and moves to the results state. A product search that reports Unavailable moves to the
 * empty view, which loads bestsellers. Back presses are intercepted only while the history or
 * results adapters are attached, and return to the main list. The text binding is created in
 * onResume and cancelled in onPause. How favorite clicks behave depends on the last favorites
 * state received.
 */
package pl.normerix.app.presentation.dashboard.shop

import analytics.PageType
import analytics.RecommendationPlacement
import app.analytics.ProductAnalyticsTracker
import app.analytics2.ScreenTracker
import app.bestsellers.BestsellersViewModel
import app.cart2.CartViewModel
import app.favorites.FavoritesViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.ProductSearchViewModel
import app.favorites.SearchViewModel2
import app.favorites.SearchViewModel
import app.favorites.ShopStateViewModel
import app.favorites.SignedInViewModel
import app.search.adapter.SearchRecyclerAdapter
import app.search.adapter.SearchShortcutSectionsRecyclerAdapter
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.bindTouchListener
import app.ui.extensions.cancelIfActive
import app.ui.extensions.createBackCallback
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openGuestSheet
import app.ui.extensions.openProductDetails
import app.ui.extensions.openProductPreview
import app.ui.extensions.openRecommendedProducts
import app.ui.extensions.resetSearch
import app.ui.extensions.setVisible
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showFormattedMessage
import app.ui.extensions.trackFragmentScreen
import org.koin.androidx.scope.fragmentScope
import app.viewbinding.viewBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dashboard.DashboardFragment
import product.EmptyArgs
import handler.Lifecycle
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.PendingResultObserver
import shop.main.ShopAdapter
import product.carousel.ProductCarouselAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Bestsellers
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.SearchProductsSection
import pl.normerix.app.data.entities.SearchShortcutSection
import pl.normerix.app.data.entities.SearchSuggestion
import pl.normerix.app.data.entities.ShopMainItem
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.SearchSuggestionSection
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.toSearchProductContent
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.toCategoryContentGroup
import pl.normerix.app.databinding.FragmentShopBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaDirections
import pl.normerix.app.presentation.auth.signIn.scanner.ScannerNavigation
import orders.OrderRepository

/**
 * The model property below overrides a member of a supertype, and the Lifecycle interface is
 * implemented next to DashboardFragment.
 */
class ShopFragment : DashboardFragment(R.layout.fragment_shop), Lifecycle {

    /**
     * Binds FragmentShopBinding to the fragment's view. Every handler below reaches the views
     * through it, so they should only run while the view exists.
     */
    private val binding by viewBinding { FragmentShopBinding.bind(it) }
    /**
     * Holds the ScreenState that picks the recycler's adapter. onQueryChanged also reads its
     * current state synchronously.
     */
    private val shopViewModel by viewModel<ShopStateViewModel>()
    /**
     * Supplies the shop main items and the recently viewed products. updateShopErrorVisibility
     * reads its hasError flag.
     */
    private val productListViewModel by viewModel<ShopViewModel>()
    /**
     * Runs the product search whose states reach handleSearchState.
     */
    private val searchViewModel by viewModel<ProductSearchViewModel>()
    /**
     * Keeps the search history and shortcut sections, and saves each query that performSearch or
     * searchProducts runs.
     */
    private val recentSearchViewModel by viewModel<SearchViewModel2>()
    /**
     * Produces the query suggestions shown at the top of searchAdapter.
     */
    private val suggestionsViewModel by viewModel<SearchViewModel>()
    private val favoritesViewModel by viewModel<FavoritesViewModel>()
    private val cartViewModel by viewModel<CartViewModel>()
    private val bestsellersViewModel by viewModel<BestsellersViewModel>()
    private val addToCartViewModel by viewModel<AddToCartViewModel>()
    private val productNotifyViewModel by viewModel<ProductNotifyViewModel>()
    private val signedInViewModel by viewModel<SignedInViewModel>()
    /**
     * Records product selections with their index, page type and placement before details open.
     */
    private val productActions by inject<ProductAnalyticsTracker>()
    /**
     * Its trackSearch is called from both performSearch and searchProducts, with a flag for
     * whether the query is a popular shortcut.
     */
    private val searchTracker by inject<OrderRepository>()
    private val tracker by inject<ScreenTracker>()
    private val lbxTracker by inject<LBXTracker>()
    /**
     * The featured products optimizer and the session config are read only when a lazy carousel
     * adapter is first built.
     */
    private val featuredProductsOptimizer by inject<FeaturedProductsContentOptimizer>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Recently viewed carousel. Favorite and cart clicks are tagged SHOPPAGE with the recently
     * viewed placement. Being lazy, it is built only after the injected optimizer and config can
     * be read. It is also handed to searchResultsAdapter, so both lists share one instance.
     */
    private val productsAdapter by lazy {
        ProductCarouselAdapter(
            selectedAction = ::recentProductSelected,
            favoriteAction = { p, pos -> onFavoriteClicked(p, pos, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED) },
            addToCartAction = { p, pos -> addToCart(p, pos, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED) },
            notifyAction = ::onNotifyClicked,
            null,
            contentOptimizer = featuredProductsOptimizer,
            isVisible = sessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onSupplierClicked = ::navigateToSupplierInfo,
        )
    }

    // Handles favorite clicks; switched by the current favorites state.
    private var productActionListener: ((ProductDetails, Int, PageType?, RecommendationPlacement?) -> Boolean)? = null

    /**
     * Adapter for the main shop list, with the recently viewed carousel nested inside it.
     * showSearchIdle attaches it, and each Loaded shop state force-refreshes it.
     */
    private val searchResultsAdapter by lazy {
        ShopAdapter(
            specialCategorySelected = ::navToSpecialCategory,
            categorySelected = ::categorySelected,
            brandsClicked = ::navToBrands,
            recentProductsAdapter = productsAdapter,
            recentProductsClicked = ::recentProductsClicked
        )
    }

    /**
     * Adapter for search suggestions plus product results. It is created eagerly with the
     * fragment, its query is updated on every non-empty text change, and clear2 empties it on
     * entering the main list or the empty view.
     */
    private val searchAdapter = SearchRecyclerAdapter(
        ::navToProduct,
        ::categorySelected,
        ::querySelected,
        ::navigateToOmnibus,
    )

    /**
     * Adapter for the history and shortcut sections. performSearch and searchProducts also ask it
     * whether a query is a popular item.
     */
    private val searchHistoryAdapter = SearchShortcutSectionsRecyclerAdapter(
        ::navToStores,
        ::navToScanner,
        ::clearSearchHistory,
        ::enterQuery,
    )

    /**
     * Bestsellers carousel inside the empty-search view. Unlike productsAdapter, its favorite and
     * cart clicks carry no page type or placement, so both labels stay null.
     */
    private val bestsellersAdapter by lazy {
        ProductCarouselAdapter(
            selectedAction = ::bestsellersProductSelected,
            favoriteAction = { p, pos -> onFavoriteClicked(p, pos) },
            addToCartAction = { p, pos -> addToCart(p, pos) },
            notifyAction = ::onNotifyClicked,
            null,
            contentOptimizer = featuredProductsOptimizer,
            isVisible = sessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onSupplierClicked = ::navigateToSupplierInfo,
        )
    }

    /**
     * Back runs cancelSearch. The callback is enabled in showDefaultResults and showSearchHistory
     * and disabled in showSearchIdle. The Content state leaves it as the previous state set it.
     */
    private val backPressedCallback = createBackCallback(::cancelSearch)

    /**
     * Assigned in every onResume. onPause only follows onResume, so it is initialised by the time
     * it is cancelled.
     */
    private lateinit var searchDisposable: Disposable

    /**
     * Takes the Koin fragment scope as the model required by a supertype.
     */
    override val model by fragmentScope(false)

    override fun onPause() {
        super.onPause()

        // Stops handling search text while paused. The next onResume replaces this disposable with
        // a fresh binding.
        searchDisposable.cancelIfActive()
    }

    override fun onResume() {
        super.onResume()

        // Rebinds the search field on every resume. Each text change goes to onQueryChanged, and
        // the bound search action goes to performSearch.
        searchDisposable = binding.navbarSearch.searchView.bindSearchTextChanges(
            textChangedAction = ::onQueryChanged,
            subscribeAction = ::performSearch,
            clearTextAllowed = true,
        )
        // The screen view is reported again on every resume, not only on first creation.
        trackFragmentScreen(tracker, listOf("Shop categories"))
        // Recently viewed products are reloaded on each resume, not only when the view is created.
        productListViewModel.refreshRecentProducts()
        // Starts the signed-in subscription whose results reach handleSignedInState through the
        // stream observed in onViewCreated.
        signedInViewModel.subscribeToSignedInState()

        // Applies system bar insets as margins on the left, right and top only; the bottom margin
        // is left untouched. For example, a top inset of 63 px becomes a topMargin of 63.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = inset.left
            params.rightMargin = inset.right
            params.topMargin = inset.top
            v.layoutParams = params

            // Returning CONSUMED stops the insets from being dispatched further to the children of
            // contentLayout.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // When a pending EmptyArgs result arrives on this screen's back stack entry, the notify
        // success sheet opens.
        PendingResultObserver(EmptyArgs::class, findNavController().currentBackStackEntry) {
            navigateWithTracking(ShopDirections.pathToNotifySuccessSheet())
        }

        // The callback is registered once here. Later only its isEnabled flag changes, and that is
        // driven by the screen state.
        addBackPressedCallback(backPressedCallback)

        // Subscribed before the content streams, so that screen state changes can swap adapters as
        // soon as data arrives.
        shopViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchableViewState)

        // The same four observe calls are made again below, each with its own handler. This set
        // feeds only observeSelection.
        val screens = setOf(
            productListViewModel.observe(viewLifecycleOwner),
            recentSearchViewModel.observeState(viewLifecycleOwner),
            suggestionsViewModel.observeState(viewLifecycleOwner),
            searchViewModel.observeState(viewLifecycleOwner),
        )
        // Each Flowable has a different element type, and Flowable is invariant in Kotlin, so the
        // set has to be cast unchecked to Set<Flowable<Any>>. The subscribe call passes no
        // consumer.
        @Suppress("UNCHECKED_CAST")
        shopViewModel.observeSelection(viewLifecycleOwner, screens as Set<Flowable<Any>>).subscribe()

        productListViewModel.observe(viewLifecycleOwner).subscribe(::handleShopItemsState)
        recentSearchViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchShortcutsState)
        suggestionsViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchSuggestionsState)
        searchViewModel.observeState(viewLifecycleOwner).subscribe(::handleSearchState)

        favoritesViewModel.observeState(viewLifecycleOwner).subscribe(::handleFavoriteState)
        // The refresh starts only after handleFavoriteState is subscribed.
        favoritesViewModel.refresh()

        bestsellersViewModel.observeState(viewLifecycleOwner).subscribe(::handleBestsellersState)
        addToCartViewModel.observe(viewLifecycleOwner).subscribe(::handleAddToCartEvent)

        productNotifyViewModel.observeState(viewLifecycleOwner).subscribe(::handleNotifyNavigationEvent)
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
        cartViewModel.observeItems(viewLifecycleOwner).subscribe(::handleCartState)
    }

    private fun setupViews() {
        // Pull to refresh reloads the shop main items, the same call the shop error retry uses.
        binding.swipeRefresh.setupRefresh { productListViewModel.loadShopMainItems() }
        // The search view's action button leaves search in the same way the back callback does.
        binding.navbarSearch.searchView.setOnActionClicked(::cancelSearch)
        // A submitted query goes to searchProducts, which opens a separate results screen instead
        // of filling the inline list.
        binding.navbarSearch.searchView.setTextListener(::searchProducts)
        binding.recyclerView.elevateAppBarOnScroll(binding.navbarSearch.searchAppBar)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // The bestsellers carousel sits inside the empty-search view under the discount zone title
        // and stays hidden until the bestsellers state shows it.
        binding.emptySearch.setCarouselAdapter(R.string.discount_zone_title, bestsellersAdapter)
    }

    /**
     * Records the selection first, then opens the details screen. A null type or placement gives
     * null labels in both calls.
     */
    private fun openProductWithTracking(index: Int, product: ProductDetails, type: PageType?, recommendationPlacement: RecommendationPlacement?) {
        productActions.selectItemFromPlacement(
            index,
            product,
            type,
            recommendationPlacement,
            listOf("Shop categories"),
            null
        )

        openProductDetails(product, type?.label, recommendationPlacement?.label, arrayOf("Shop categories"))
    }

    internal fun bestsellersProductSelected(index: Int, product: ProductDetails) {
        // Bestseller selections carry no page type or placement.
        openProductWithTracking(index, product, null, null)
    }

    /**
     * Moving to Loading makes handleSearchableViewState show the main list, clear the search
     * adapter and disable the back callback.
     */
    internal fun cancelSearch() {
        hideKeyboard()
        shopViewModel.updateState(ShopStateViewModel.ScreenState.Loading)
    }

    internal fun onNotifyClicked(product: ProductDetails) {
        // The outcome comes back through handleNotifyNavigationEvent.
        productNotifyViewModel.checkProductNotifyStatus(product)
    }

    /**
     * Empty text outside the Loading state switches to Failed, which shows search history. For
     * example, deleting the last character while results are shown brings back the history list
     * and resets both search view models. Non-empty text only updates the adapter's query; no
     * search starts here. Empty text while in Loading leaves the state alone but still resets.
     */
    internal fun onQueryChanged(text: String) {
        if (shopViewModel.state != ShopStateViewModel.ScreenState.Loading && text.isEmpty()) {
            shopViewModel.updateState(ShopStateViewModel.ScreenState.Failed)
        }

        if (text.isNotEmpty()) {
            searchAdapter.query = text
            return
        }

        searchViewModel.reset()
        suggestionsViewModel.reset()
    }

    /**
     * Brands categories go to navToBrands with the category name as source. Categories with
     * subcategories open the category tree; any other category opens search filtered by it. A null
     * name becomes an empty string in the path and the content group.
     */
    internal fun categorySelected(category: ShopCategory) {
        if (category.isBrandsCategory()) {
            return navToBrands(category.name)
        }

        val path = if (category.hasSubcategories()) {
            ShopDirections.pathToCategories(category, arrayOf(category.name.orEmpty()))
        } else {
            ShopDirections.pathToSearch(arrayOf(category.name.orEmpty()), category)
        }

        navigateWithTracking(
            path,
            listOf(category.name.orEmpty()).toCategoryContentGroup(),
            category.name,
            true
        )
    }

    internal fun clearSearchHistory() {
        // The cleared list reaches the screen through handleSearchShortcutsState.
        recentSearchViewModel.clearSearchHistory()
    }

    internal fun enterQuery(text: String) {
        // Only fills the field. Unlike querySelected, it does not call searchProducts itself.
        binding.navbarSearch.searchView.setText(text)
    }

    /**
     * Queries shorter than 3 characters do nothing and the screen state stays as it is. For
     * example, "ab" is ignored. "abc" is tracked, sent to suggestions and product search with
     * ShopQuery("abc", null), and saved to history.
     */
    internal fun performSearch(text: String) {
        if (text.isNotEmpty() && text.length >= 3) {
            val isPopular = searchHistoryAdapter.containsPopularItem(text)
            searchTracker.trackSearch(text, isPopular, listOf("Shop categories"))
            suggestionsViewModel.search(text)
            searchViewModel.reloadSearchProducts(ShopQuery(text, null), true)
            recentSearchViewModel.saveSearchQuery(text)
            // The Empty state is set last, after both searches have started. handleSearchableViewState then
            // attaches searchAdapter to the recycler.
            shopViewModel.updateState(ShopStateViewModel.ScreenState.Empty)
        }
    }

    internal fun querySelected(text: String) {
        // Fills the field, then opens the separate results screen through searchProducts.
        binding.navbarSearch.searchView.setText(text)
        searchProducts(text)
    }

    internal fun recentProductSelected(index: Int, product: ProductDetails) {
        // Recently viewed selections are tagged with the same page type and placement as that
        // carousel's favorite and cart actions.
        openProductWithTracking(index, product, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED)
    }

    /**
     * Used by the See more action for Category and Promotion sections. The section name becomes
     * both the path title and the content group, with null turned into an empty string.
     */
    private fun openSearchableSection(section: ShopSearchable) {
        val args = ShopDirections.pathToSearch(arrayOf(section.name.orEmpty()), section)
        navigateWithTracking(args, listOf(section.name.orEmpty()).toCategoryContentGroup(), addBackstackInfo = true)
    }

    /**
     * The source becomes the tracking source screen: the category name when called from
     * categorySelected, or whatever value the shop adapter passes.
     */
    internal fun navToBrands(source: String?) {
        navigateWithTracking(ShopDirections.pathToBrands(arrayOf("Shop categories")), sourceScreen = source, addBackstackInfo = true)
    }

    /**
     * Hides the keyboard before leaving, and passes the shortcut's query as the tracking source.
     */
    internal fun navToStores(query: String) {
        hideKeyboard()
        val args = ZenvaRaDirections.toStores()
        navigateWithTracking(args, sourceScreen = query, addBackstackInfo = true)
    }

    /**
     * Wraps the query with a null second field and opens the search screen under the "Shop
     * categories" path.
     */
    private fun openSearchResults(query: String) {
        hideKeyboard()
        val wrapperQuery = ShopQuery(query, null)
        val args = ShopDirections.pathToSearch(arrayOf("Shop categories"), query = wrapperQuery)
        navigateWithTracking(args, addBackstackInfo = true)
    }

    /**
     * Unlike navToStores, this does not hide the keyboard before opening the scanner.
     */
    internal fun navToScanner(query: String) {
        val args = ScannerNavigation.createAction()
        navigateWithTracking(args, sourceScreen = query, addBackstackInfo = true)
    }

    internal fun recentProductsClicked(query: String) {
        // The query argument is used only as the tracking source.
        val args = ShopDirections.pathToRecentlyViewedProducts()
        navigateWithTracking(args, sourceScreen = query, addBackstackInfo = true)
    }

    // Some shop categories have their own screens; the rest open as regular categories.
    internal fun navToSpecialCategory(category: ShopCategory) {
        // Ids are matched exactly. Any other id, including case variants, falls through to
        // categorySelected.
        when (category.id) {
            "Trends_new" -> navigateWithTracking(
                ShopDirections.pathToOblevex(category, arrayOf(category.name.orEmpty())),
                sourceScreen = category.name,
                addBackstackInfo = true
            )
            "strefa_okazji" -> navigateWithTracking(
                ShopDirections.pathToMivoNex(category, arrayOf(category.name.orEmpty())),
                sourceScreen = category.name,
                addBackstackInfo = true
            )
            "promotions_CZ", "promotions_SK", "promotions" -> navigateWithTracking(
                ShopDirections.pathToPromotions(category),
                sourceScreen = category.name,
                addBackstackInfo = true
            )
            else -> categorySelected(category)
        }
    }

    /**
     * Shared by both carousels and the search adapter to open the omnibus sheet for a product
     * event.
     */
    internal fun navigateToOmnibus(event: OmnibusEvent) {
        val path = ShopDirections.pathToOmnibusSheet(event)
        navigateWithTracking(path, addBackstackInfo = true)
    }

    /**
     * Unlike the other navigations here, this one omits addBackstackInfo.
     */
    internal fun navigateToSupplierInfo(product: String?, offerSource: ProductOfferSource) {
        val path = ShopDirections.pathToMarketplaceSupplierInfo(product, offerSource)
        navigateWithTracking(path)
    }

    /**
     * The carousel is visible only while loading, so it is hidden first for every other state.
     * Success then shows it again through showBestsellers, while an Error leaves it hidden and
     * reports the error with false as the second argument.
     */
    internal fun handleBestsellersState(state: BestsellersViewModel.BestsellersState) {
        setBestsellersLoading(state == BestsellersViewModel.BestsellersState.Loading)

        when (state) {
            is BestsellersViewModel.BestsellersState.Success -> showBestsellers(state.bestsellers)
            is BestsellersViewModel.BestsellersState.Empty -> clearBestsellers()
            is BestsellersViewModel.BestsellersState.Error -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    /**
     * Added opens a product preview sheet. ProductNotAvailableError shows a formatted message
     * built from the quantity it carries.
     */
    internal fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            is AddToCartViewModel.AddToCartResult.Added -> openProductPreview(event.productDetails, arrayOf("Shop categories"))
            is AddToCartViewModel.AddToCartResult.Error -> showApiError(event.kind)
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> showFormattedMessage(event.quantity)
            else -> Unit
        }
    }

    /**
     * Adds the product to the cart, tracked under the given page type and placement.
     */
    internal fun addToCart(product: ProductDetails, index: Int, type: PageType? = null, recommendationPlacement: RecommendationPlacement? = null) {
        // The quantity is always 1, and a null type or placement becomes a null label.
        addToCartViewModel.addProductToCart(product, index, 1, listOf("Shop categories"), type?.label, recommendationPlacement?.label)
    }

    /**
     * Shows the guest sheet for favorites.
     *
     * @return always false, the favorite state is not changed
     */
    internal fun onFavoriteActionGuest(product: ProductDetails, index: Int, pageType: PageType?, recommendationPlacement: RecommendationPlacement?): Boolean {
        // The parameters match the productActionListener type, so either handler can be assigned
        // to it.
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    /**
     * Toggles the favorite state of the product.
     *
     * @return always true
     */
    internal fun onFavoriteActionSignedIn(product: ProductDetails, index: Int, pageType: PageType?, recommendationPlacement: RecommendationPlacement?): Boolean {
        favoritesViewModel.toggleFavorite(
            product,
            index,
            listOf("Shop categories"),
            pageType?.label,
            recommendationPlacement?.label
        )

        return true
    }

    /**
     * Passes a favorite click to the current listener.
     *
     * @return the listener's result, or false when there is none
     */
    internal fun onFavoriteClicked(product: ProductDetails, index: Int, pageType: PageType? = null, recommendationPlacement: RecommendationPlacement? = null): Boolean =
            productActionListener?.invoke(product, index, pageType, recommendationPlacement) ?: false

    /**
     * Tracks a product clicked in the search results and opens its details.
     *
     * @param product Selected product.
     * @param index Item index position.
     */
    internal fun navToProduct(product: ProductDetails, index: Int) {
        // Uses the same selection tracking as openProductWithTracking with no page type or
        // placement, but also logs an LBX click with the product id.
        productActions.selectItemFromPlacement(
            index,
            product,
            null,
            null,
            listOf("Shop categories"),
            null
        )

        lbxTracker.logActionEvent(LBXActionType.CLICK, product.id)

        openProductDetails(product, null, null, arrayOf("Shop categories"))
    }

    /**
     * Tracks and saves the query, then opens the search results.
     * @param query
     */
    private fun searchProducts(query: String) {
        // Unlike performSearch, this has no length check, so any query is tracked, saved and opened,
        // including an empty one.
        val isPopular = searchHistoryAdapter.containsPopularItem(query)
        searchTracker.trackSearch(query, isPopular, listOf("Shop categories"))
        // The LBX click event is logged with the query text, where navToProduct passes a product
        // id.
        lbxTracker.logActionEvent(LBXActionType.CLICK, query)

        recentSearchViewModel.saveSearchQuery(query)

        // Navigates to the search results screen; the inline search adapter is not involved.
        openSearchResults(query)
    }

    /**
     * A guest gets the listener that opens the guest sheet. Signed-in users get the toggling
     * listener whether their list is loaded or empty. An ErrorState leaves the current listener
     * and the favorite marks unchanged.
     */
    internal fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                // Once favorites are loaded, clicks toggle the favorite. Until any favorites state
                // arrives the listener is null, and onFavoriteClicked returns false.
                productActionListener = ::onFavoriteActionSignedIn
                // Both carousels are updated together so a product shows the same favorite mark in
                // each.
                productsAdapter.setFavorites(state.items)
                bestsellersAdapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                productActionListener = ::onFavoriteActionGuest
                productsAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                productActionListener = ::onFavoriteActionSignedIn
                productsAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    /**
     * NavToNotifyAvailable opens the notify form for the product, AlreadyNotifying opens the
     * unavailable sheet and Error shows the API error. Success after the form arrives through the
     * PendingResultObserver set up in onViewCreated.
     */
    internal fun handleNotifyNavigationEvent(state: ProductNotifyViewModel.State) {
        when (state) {
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)
            is ProductNotifyViewModel.State.NavToNotifyAvailable -> navigateWithTracking(ShopDirections.pathToNotifyAvailable(state.product, arrayOf("Shop categories")))
            ProductNotifyViewModel.State.AlreadyNotifying -> navigateWithTracking(ShopDirections.pathToNotifyUnavailableSheet())
            is ProductNotifyViewModel.State.Error -> showApiError(state.kind)
        }
    }

    internal fun handleSearchShortcutsState(state: SearchViewModel2.SearchState) {
        // Only Success updates the list. Other states keep whatever history was shown before.
        if (state is SearchViewModel2.SearchState.Success) {
            updateSearchHistory(state.sections)
        }
    }

    private fun updateSearchHistory(sections: List<@JvmSuppressWildcards SearchShortcutSection>) {
        searchHistoryAdapter.setItems(sections)
    }

    internal fun handleSearchSuggestionsState(state: SearchViewModel.SearchState) {
        // Non-success states keep the last suggestions in the adapter.
        if (state is SearchViewModel.SearchState.Success) {
            showSearchSuggestions(state.suggestions)
        }
    }

    private fun showSearchSuggestions(suggestions: List<@JvmSuppressWildcards SearchSuggestion>) {
        // Suggestions and products are separate sections of the same adapter, so updating one
        // leaves the other in place.
        searchAdapter.setSuggestionsSection(SearchSuggestionSection(suggestions))
    }

    /**
     * The progress bar shows only during Loading, which also hides the recycler and the search
     * error view. Success fills the products section and shows the recycler again. Error sets up a
     * retry view flagged for network problems. Unavailable moves the screen to Content, which
     * shows the empty view and loads bestsellers.
     */
    internal fun handleSearchState(state: ProductSearchViewModel.SearchState) {
        binding.progressBar.setVisible(state == ProductSearchViewModel.SearchState.Loading)

        when (state) {
            is ProductSearchViewModel.SearchState.Success -> {
                showSearchProducts(state.results)
                binding.recyclerView.show()
            }
            is ProductSearchViewModel.SearchState.Error -> showNetworkError(state.kind is ApiErrorKind.NETWORK)
            is ProductSearchViewModel.SearchState.Unavailable -> shopViewModel.updateState(ShopStateViewModel.ScreenState.Content)
            is ProductSearchViewModel.SearchState.Loading -> hideProductsStates()
            else -> Unit
        }
    }

    private fun showSearchProducts(products: List<@JvmSuppressWildcards ProductDetails>) {
        // Products are converted with toSearchProductContent before being wrapped in the section.
        searchAdapter.setProductsSection(SearchProductsSection(products.toSearchProductContent()))
    }

    private fun showNetworkError(isConnectionProblem: Boolean) {
        // Retry reuses the text currently in the field, so it is subject to performSearch's
        // 3-character minimum.
        binding.searchErrorState.setupErrorState(isConnectionProblem) {
            performSearch(binding.navbarSearch.searchView.getText())
        }
    }

    private fun showSearchError(isConnectionProblem: Boolean) {
        // Despite the name, this sets up the shop main list error on errorState. Its retry reloads
        // the shop main items.
        binding.errorState.setupErrorState(isConnectionProblem) {
            productListViewModel.loadShopMainItems()
        }
    }

    /**
     * The refresh spinner turns on only for Idle, and Idle also hides the shop error view. Loaded
     * shows the recycler and forces its items into the main list. Error hides the recycler and
     * sets up the error view, flagging network errors.
     */
    internal fun handleShopItemsState(state: ShopViewModel.ShopState) {
        binding.swipeRefresh.isRefreshing = state is ShopViewModel.ShopState.Idle

        when (state) {
            is ShopViewModel.ShopState.Loaded -> {
                binding.recyclerView.show()
                showSearchResultsList(state.items)
            }

            is ShopViewModel.ShopState.Error -> {
                binding.recyclerView.hide()
                showSearchError(state.kind is ApiErrorKind.NETWORK)
            }

            is ShopViewModel.ShopState.Idle -> binding.errorState.hide()
        }
    }

    private fun showSearchResultsList(items: List<ShopMainItem>) {
        // forceSet is passed so the adapter receives the new list on every Loaded state.
        searchResultsAdapter.refreshItems(items, forceSet = true)
    }

    internal fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        // After sign-in, the notify view model retries the request that failed.
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            productNotifyViewModel.retryAfterError()
        }
    }

    /**
     * Loading shows the main list, Failed the search history, Empty the search adapter, and
     * Content the empty-results view. For example, a search for "abc" sets Empty, attaching
     * searchAdapter. If the product search then reports Unavailable, Content hides the results
     * behind the empty view.
     */
    internal fun handleSearchableViewState(state: ShopStateViewModel.ScreenState) {
        // The shop error view can appear only in the Loading state, when the main list is
        // displayed.
        updateShopErrorVisibility(state is ShopStateViewModel.ScreenState.Loading)

        when (state) {
            ShopStateViewModel.ScreenState.Loading -> showSearchIdle()
            ShopStateViewModel.ScreenState.Failed -> showSearchHistory()
            ShopStateViewModel.ScreenState.Empty -> showDefaultResults()
            ShopStateViewModel.ScreenState.Content -> {
                showEmptySearch()
                // Bestsellers are requested again each time the Content state is entered.
                bestsellersViewModel.loadBestsellers()
            }
        }
    }

    // The shop error layout is only shown while the shop items are displayed.
    private fun updateShopErrorVisibility(isShopShown: Boolean) {
        // With the main list showing and a recorded shop error, the error view replaces the
        // recycler. In every other case the recycler is shown and the error hidden.
        if (isShopShown && productListViewModel.hasError()) {
            binding.errorState.show()
            binding.recyclerView.hide()
        } else {
            binding.errorState.hide()
            binding.recyclerView.show()
        }

        // The search error view is hidden on every screen state change, whichever branch ran.
        binding.searchErrorState.hide()
    }

    private fun showDefaultResults() {
        binding.emptySearch.hide()
        binding.navbarSearch.searchView.resetSearch()
        // Attaching the search adapter and enabling the back callback together means back returns
        // to the main list from here.
        binding.recyclerView.adapter = searchAdapter
        backPressedCallback.isEnabled = true
    }

    private fun showSearchHistory() {
        binding.emptySearch.hide()
        binding.navbarSearch.searchView.resetSearch()
        // Same as the results state, except the history sections are attached.
        binding.recyclerView.adapter = searchHistoryAdapter
        backPressedCallback.isEnabled = true
    }

    private fun showSearchIdle() {
        binding.emptySearch.hide()
        // Touching the search field while the main list shows moves to Failed, opening the
        // history. The listener is bound again each time this state is entered.
        binding.navbarSearch.searchView.bindTouchListener {
            shopViewModel.updateState(ShopStateViewModel.ScreenState.Failed)
        }
        // Clearing here means the search adapter is empty the next time it is attached.
        searchAdapter.clear2()
        binding.recyclerView.adapter = searchResultsAdapter
        backPressedCallback.isEnabled = false
    }

    /**
     * The recycler's adapter is not changed here; the empty view is shown with its carousel hidden
     * until bestsellers arrive.
     */
    private fun showEmptySearch() {
        binding.navbarSearch.searchView.resetSearch()
        searchAdapter.clear2()
        binding.emptySearch.setVisible(true)
        binding.emptySearch.setCarouselVisible(false)
    }

    private fun showBestsellers(bestsellers: Bestsellers) {
        binding.emptySearch.setCarouselVisible(true)
        bestsellersAdapter.setItems(bestsellers.products)
        // The See all action is set only when the bestsellers carry a seeMore target.
        bestsellers.seeMore?.let { seeMore ->
            binding.emptySearch.setCarouselAction(R.string.shop_see_all) {
                onSeeMoreClicked(seeMore)
            }
        }
    }

    /**
     * As an expression with no else branch, this when has to cover every SeeMore subtype. Products
     * and Recommender open recommended products; Category and Promotion open a search section.
     */
    private fun onSeeMoreClicked(seeMore: SeeMore) = when (seeMore) {
        is SeeMore.Category -> openSearchableSection(seeMore)
        is SeeMore.Products -> openRecommendedProducts(seeMore)
        is SeeMore.Promotion -> openSearchableSection(seeMore)
        is SeeMore.Recommender -> openRecommendedProducts(seeMore)
    }

    /**
     * The list is untyped, so only CartItem elements are kept and any other elements are dropped.
     * Each adapter gets its own filtered copy.
     */
    internal fun handleCartState(items: List<*>) {
        productsAdapter.setCartItems(items.filterIsInstance<CartItem>())
        bestsellersAdapter.setCartItems(items.filterIsInstance<CartItem>())
    }

    private fun setBestsellersLoading(isLoading: Boolean) {
        // Visibility and the loading indicator move together, so leaving Loading hides the
        // carousel until a Success shows it.
        binding.emptySearch.setCarouselVisible(isLoading)
        binding.emptySearch.setCarouselLoading(isLoading)
    }

    private fun hideProductsStates() {
        // Hides the results and any earlier search error while a new product search loads.
        binding.recyclerView.hide()
        binding.searchErrorState.hide()
    }

    /**
     * Hides the carousel, then drops its items and favorite marks, so a later Success starts from
     * an empty adapter.
     */
    private fun clearBestsellers() {
        binding.emptySearch.setCarouselVisible(false)
        bestsellersAdapter.clear2()
        bestsellersAdapter.clearFavorites()
    }
}
