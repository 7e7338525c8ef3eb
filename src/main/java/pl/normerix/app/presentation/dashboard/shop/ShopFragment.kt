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
import viewmodels.RecentSearchViewModel
import app.favorites.SearchViewModel
import app.favorites.ShopStateViewModel
import app.favorites.SignedInViewModel
import app.search.adapter.SearchRecyclerAdapter
import app.search.adapter.SearchShortcutSectionsAdapter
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
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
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
import pl.normerix.app.presentation.dashboard.home.HomePaths
import searchtracking.OrderRepository

class ShopFragment : DashboardFragment(R.layout.fragment_shop), Lifecycle {

    private val binding by viewBinding { FragmentShopBinding.bind(it) }
    private val shopViewModel by viewModel<ShopStateViewModel>()
    private val productListViewModel by viewModel<ShopViewModel>()
    private val searchViewModel by viewModel<ProductSearchViewModel>()
    private val recentSearchViewModel by viewModel<RecentSearchViewModel>()
    private val suggestionsViewModel by viewModel<SearchViewModel>()
    private val offersViewModel by viewModel<FavoritesViewModel>()
    private val omnibusViewModel by viewModel<CartViewModel>()
    private val bestsellersViewModel by viewModel<BestsellersViewModel>()
    private val cartViewModel by viewModel<AddToCartViewModel>()
    private val favoritesViewModel by viewModel<ProductNotifyViewModel>()
    private val recommendationsViewModel by viewModel<SignedInViewModel>()
    private val productActions by inject<ProductAnalyticsTracker>()
    private val searchHistory by inject<OrderRepository>()
    private val tracker by inject<ScreenTracker>()
    private val lbxTracker by inject<LBXTracker>()
    private val featuredProductsOptimizer by inject<FeaturedProductsContentOptimizer>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Lazy because it reads injected dependencies and is shared with searchResultsAdapter as its
     * carousel.
     */
    private val productsAdapter by lazy {
        ProductCarouselAdapter(
            onProductSelected = ::openRecentlyViewedProduct,
            onFavoriteClicked = { p, pos -> invokeProductAction(p, pos, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED) },
            onAddToCart = { p, pos -> addProductToCart(p, pos, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED) },
            onNotifyClicked = ::addToFavorites,
            null,
            onOptimizer = featuredProductsOptimizer,
            areReviewsShown = sessionConfig.featureFlags.areReviewsEnabled,
            onNavigateToOmnibus = ::handleOmnibusEvent,
            onNavigateToSupplierInfo = ::openOfferSource,
        )
    }

    // Handles favorite clicks; switched by the current favorites state.
    private var productActionListener: ((ProductDetails, Int, PageType?, RecommendationPlacement?) -> Boolean)? = null

    private val searchResultsAdapter by lazy {
        ShopAdapter(
            shopSectionSelected = ::openShopCategory,
            categorySelected = ::openCategory,
            brandSelected = ::openBrandsCategory,
            selectableAdapter = productsAdapter,
            moreSelected = ::openDeepLinkSearch
        )
    }

    /**
     * Built at construction rather than lazily. It only captures method references, so no view or
     * injected value is needed yet.
     */
    private val searchAdapter = SearchRecyclerAdapter(
        ::trackProductClick,
        ::openCategory,
        ::applySearchQuery,
        ::handleOmnibusEvent,
    )

    private val searchHistoryAdapter = SearchShortcutSectionsAdapter(
        ::openHomeSearch,
        ::openSearchHome,
        ::clearRecentSearches,
        ::setSearchText,
    )

    /**
     * Bestseller clicks use the default null page type and placement, unlike productsAdapter,
     * which tags every action as recently viewed on the shop page.
     */
    private val bestsellersAdapter by lazy {
        ProductCarouselAdapter(
            onProductSelected = ::navigateToProduct,
            onFavoriteClicked = ::invokeProductAction,
            onAddToCart = ::addProductToCart,
            onNotifyClicked = ::addToFavorites,
            null,
            onOptimizer = featuredProductsOptimizer,
            areReviewsShown = sessionConfig.featureFlags.areReviewsEnabled,
            onNavigateToOmnibus = ::handleOmnibusEvent,
            onNavigateToSupplierInfo = ::openOfferSource,
        )
    }

    private val backPressedCallback = createBackCallback(::cancelSearch)

    private lateinit var searchDisposable: Disposable

    override val model by fragmentScope(false)

    override fun onPause() {
        super.onPause()

        // onResume always runs before onPause, so the lateinit field is assigned by the time it is
        // cancelled here.
        searchDisposable.cancelIfActive()
    }

    override fun onResume() {
        super.onResume()

        // Rebound on every resume and cancelled in onPause, so typing is only observed while the
        // fragment is resumed. skipInitial keeps the rebind from replaying the text already in the
        // field as a new query.
        searchDisposable = binding.navbarSearch.search.bindTextChanges(
            queryChanged = ::applySearchInput,
            performSearch = ::runSearch,
            skipInitial = true,
        )
        trackFragmentScreen(tracker, listOf("Shop categories"))
        productListViewModel.refreshRecentProducts()

        // Applies system bar insets as left, right and top margins. The bottom margin is left
        // unchanged. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = inset.left
            params.rightMargin = inset.right
            params.topMargin = inset.top
            v.layoutParams = params

            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // When an EmptyArgs result is delivered to the current back stack entry, the result screen
        // is opened.
        PendingResultObserver(EmptyArgs::class, findNavController().currentBackStackEntry) {
            navigateWithTracking(ShopDirections.pathToResultScreen())
        }

        addBackPressedCallback(backPressedCallback)

        shopViewModel.observeCombinedState(viewLifecycleOwner).subscribe(::handleShopEvent)

        val screens = setOf(
            productListViewModel.observe(viewLifecycleOwner),
            recentSearchViewModel.observeState(viewLifecycleOwner),
            suggestionsViewModel.observeState(viewLifecycleOwner),
            searchViewModel.observeState(viewLifecycleOwner),
        )
        // The cast only widens the element type, so the same flows subscribed below can be passed
        // as one set.
        @Suppress("UNCHECKED_CAST")
        shopViewModel.observeSelection(viewLifecycleOwner, screens as Set<Flowable<Any>>).subscribe()

        productListViewModel.observe(viewLifecycleOwner).subscribe(::handleProductListEvent)
        recentSearchViewModel.observeState(viewLifecycleOwner).subscribe(::handleRecentSearchEvent)
        suggestionsViewModel.observeState(viewLifecycleOwner).subscribe(::handleSuggestionsEvent)
        searchViewModel.observeState(viewLifecycleOwner).subscribe(::handleProductsState)

        offersViewModel.observeState(viewLifecycleOwner).subscribe(::handleOffersEvent)
        // Refreshed right after subscribing, so the favorite click listener is set as soon as the
        // first state arrives.
        offersViewModel.refresh()

        bestsellersViewModel.observeState(viewLifecycleOwner).subscribe(::handleBestsellersEvent)
        cartViewModel.observe(viewLifecycleOwner).subscribe(::handleCartEvent)

        favoritesViewModel.observeState(viewLifecycleOwner).subscribe(::handleFavoritesEvent)
        recommendationsViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleRecommendationsEvent)
        // Cart contents are pushed to both carousels so their item state matches the cart.
        omnibusViewModel.observeItems(viewLifecycleOwner).subscribe(::updateProducts)
    }

    private fun setupViews() {
        binding.swipeRefresh.setupRefresh { productListViewModel.loadShopMainItems() }
        binding.navbarSearch.search.setOnActionClicked(::cancelSearch)
        binding.navbarSearch.search.setTextListener(::searchProducts)
        binding.recycler.elevateAppBarOnScroll(binding.navbarSearch.appBarLayout)
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        // The carousel adapter is attached once here. Later states only change its visibility and
        // items.
        binding.emptySearchView.setCarouselAdapter(R.string.discount_zone_title, bestsellersAdapter)
    }

    private fun openProductWithTracking(index: Int, product: ProductDetails, type: PageType?, recommendationPlacement: RecommendationPlacement?) {
        productActions.selectItemFromPlacement(
            position = index,
            productDetails = product,
            pageType = type,
            recommendationPlacement = recommendationPlacement,
            screenNames = listOf("Shop categories"),
            currency = null
        )

        // The page type and placement labels are null when opened without them, as from
        // bestsellers.
        openProductDetails(product, type?.label, recommendationPlacement?.label, "Shop categories")
    }

    private fun navigateToProduct(index: Int, product: ProductDetails) {
        openProductWithTracking(index, product, null, null)
    }

    private fun cancelSearch() {
        hideKeyboard()
        // Moving to Loading returns to the shop list. showSearchIdle then disables the back
        // callback, so the next back press gets default handling.
        shopViewModel.show(ShopStateViewModel.ScreenState.Loading)
    }

    private fun addToFavorites(product: ProductDetails) {
        favoritesViewModel.requestNotify(product)
    }

    private fun applySearchInput(text: String) {
        // An empty field outside the shop list moves to Failed, which shows the search history.
        // Empty input on the shop list itself changes nothing.
        if (shopViewModel.currentState != ShopStateViewModel.ScreenState.Loading && text.isEmpty()) {
            shopViewModel.show(ShopStateViewModel.ScreenState.Failed)
        }

        // Non-empty input only updates the adapter's query. The view models are reset only when
        // the field is emptied.
        if (text.isNotEmpty()) {
            searchAdapter.query = text
            return
        }

        searchViewModel.reset()
        suggestionsViewModel.reset()
    }

    private fun openCategory(category: ShopCategory) {
        if (category.isBrandsCategory) {
            return openBrandsCategory(category.name)
        }

        // Brand categories go to the brands screen. Categories with subcategories open the
        // category tree, and the rest open a search. A null name becomes an empty string in the
        // path and content group.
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

    private fun clearRecentSearches() {
        recentSearchViewModel.clearSearchHistory()
    }

    private fun setSearchText(text: String) {
        binding.navbarSearch.search.setText(text)
    }

    private fun runSearch(text: String) {
        // Only queries of 3 or more characters run. For example, "ab" is ignored and "abc" runs.
        // The length check already excludes empty text.
        if (text.isNotEmpty() && text.length >= 3) {
            val isPopular = searchHistoryAdapter.containsPopularItem(text)
            searchHistory.trackSearch(text, isPopular, listOf("Shop categories"))
            suggestionsViewModel.search(text)
            searchViewModel.reloadSearchProducts(ShopQuery(text, null), isImmediate = true)
            recentSearchViewModel.saveSearchQuery(text)
            // The Empty state is set last, after both searches have started. handleShopEvent then
            // attaches searchAdapter to the recycler.
            shopViewModel.show(ShopStateViewModel.ScreenState.Empty)
        }
    }

    private fun applySearchQuery(text: String) {
        binding.navbarSearch.search.setText(text)
        searchProducts(text)
    }

    private fun openRecentlyViewedProduct(index: Int, product: ProductDetails) {
        openProductWithTracking(index, product, PageType.SHOPPAGE, RecommendationPlacement.SHOPPAGE_RECENTLY_VIEWED)
    }

    private fun openSearchableSection(section: ShopSearchable) {
        val args = ShopDirections.pathToSearch(arrayOf(section.name.orEmpty()), section)
        navigateWithTracking(args, listOf(section.name.orEmpty()).toCategoryContentGroup(), addToHistory = true)
    }

    private fun openBrandsCategory(source: String?) {
        navigateWithTracking(ShopDirections.pathToBrands(arrayOf("Shop categories")), source = source, addToHistory = true)
    }

    private fun openHomeSearch(query: String) {
        hideKeyboard()
        val args = HomePaths.pathToHome()
        navigateWithTracking(args, source = query, addToHistory = true)
    }

    private fun openSearchResults(query: String) {
        hideKeyboard()
        val wrapperQuery = ShopQuery(query, null)
        val args = ShopDirections.pathToSearch(arrayOf("Shop categories"), wrapperQuery = wrapperQuery)
        navigateWithTracking(args, addToHistory = true)
    }

    private fun openSearchHome(query: String) {
        val args = ShopDirections.pathToSearchHome()
        navigateWithTracking(args, source = query, addToHistory = true)
    }

    private fun openDeepLinkSearch(query: String) {
        val args = ShopDirections.pathToDeepLinkSearch()
        navigateWithTracking(args, source = query, addToHistory = true)
    }

    // Some shop categories have their own screens; the rest open as regular categories.
    private fun openShopCategory(category: ShopCategory) {
        // Ids are matched exactly. Any other id, including case variants, falls through to
        // openCategory.
        when (category.id) {
            "Trends_new" -> navigateWithTracking(
                ShopDirections.pathToTrends(category, arrayOf(category.name.orEmpty())),
                source = category.name,
                addToHistory = true
            )
            "strefa_okazji" -> navigateWithTracking(
                ShopDirections.pathToMivoNex(category, arrayOf(category.name.orEmpty())),
                source = category.name,
                addToHistory = true
            )
            "promotions_CZ", "promotions_SK", "promotions" -> navigateWithTracking(
                ShopDirections.pathToPromotions(category),
                source = category.name,
                addToHistory = true
            )
            else -> openCategory(category)
        }
    }

    private fun handleOmnibusEvent(event: OmnibusEvent) {
        val path = ShopDirections.pathToOmnibusSheet(event)
        navigateWithTracking(path, addToHistory = true)
    }

    private fun openOfferSource(product: String, offerSource: ProductOfferSource) {
        val path = ShopDirections.pathToMarketplaceSupplierInfo(product, offerSource)
        navigateWithTracking(path)
    }

    private fun handleBestsellersEvent(state: BestsellersViewModel.BestsellersState) {
        // The carousel is visible only while loading and is hidden for every other state. Success
        // shows it again in showBestsellers, so this call must come before the when.
        setBestsellersLoading(state == BestsellersViewModel.BestsellersState.Loading)

        when (state) {
            is BestsellersViewModel.BestsellersState.Success -> showBestsellers(state.bestsellers)
            is BestsellersViewModel.BestsellersState.Empty -> clearBestsellers()
            is BestsellersViewModel.BestsellersState.Error -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    private fun handleCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            is AddToCartViewModel.AddToCartResult.Added -> openProductPreview(event.productDetails, "Shop categories")
            is AddToCartViewModel.AddToCartResult.AddError -> showApiError(event.kind)
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> showFormattedMessage(event.quantity)
            else -> Unit
        }
    }

    /**
     * Adds the product to the cart, tracked under the given page type and placement.
     */
    private fun addProductToCart(product: ProductDetails, index: Int, type: PageType? = null, recommendationPlacement: RecommendationPlacement? = null) {
        // Null page type or placement is passed on as a null label.
        cartViewModel.addProductToCart(product, index, screenNames = listOf("Shop categories"), pageType = type?.label, source = recommendationPlacement?.label)
    }

    /**
     * Shows the guest sheet for favorites.
     *
     * @return always false, the favorite state is not changed
     */
    private fun showGuestFavoritesSheet(product: ProductDetails, index: Int, pageType: PageType?, recommendationPlacement: RecommendationPlacement?): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    /**
     * Toggles the favorite state of the product.
     *
     * @return always true
     */
    private fun toggleProductFavorite(product: ProductDetails, index: Int, pageType: PageType?, recommendationPlacement: RecommendationPlacement?): Boolean {
        offersViewModel.toggleFavorite(
            productDetails = product,
            position = index,
            screenNames = listOf("Shop categories"),
            pageType = pageType?.label,
            source = recommendationPlacement?.label
        )

        return true
    }

    /**
     * Passes a favorite click to the current listener.
     *
     * @return the listener's result, or false when there is none
     */
    private fun invokeProductAction(product: ProductDetails, index: Int, pageType: PageType? = null, recommendationPlacement: RecommendationPlacement? = null): Boolean =
            productActionListener?.invoke(product, index, pageType, recommendationPlacement) ?: false

    /**
     * Tracks a product clicked in the search results and opens its details.
     *
     * @param product Selected product.
     * @param index Item index position.
     */
    private fun trackProductClick(product: ProductDetails, index: Int) {
        productActions.selectItemFromPlacement(
            position = index,
            productDetails = product,
            pageType = null,
            recommendationPlacement = null,
            screenNames = listOf("Shop categories"),
            currency = null
        )

        lbxTracker.logActionEvent(LBXActionType.CLICK, product.id)

        openProductDetails(product, null, null, "Shop categories")
    }

    /**
     * Tracks and saves the query, then opens the search results.
     * @param query
     */
    private fun searchProducts(query: String) {
        // Unlike runSearch, this has no length check, so any query is tracked, saved and opened,
        // including an empty one.
        val isPopular = searchHistoryAdapter.containsPopularItem(query)
        searchHistory.trackSearch(query, isPopular, listOf("Shop categories"))
        // The query string itself is logged as the id of the click event.
        lbxTracker.logActionEvent(LBXActionType.CLICK, query)

        recentSearchViewModel.saveSearchQuery(query)

        openSearchResults(query)
    }

    private fun handleOffersEvent(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                // Once favorites are loaded, clicks toggle the favorite. Until any favorites state
                // arrives the listener is null, and invokeProductAction returns false.
                productActionListener = ::toggleProductFavorite
                productsAdapter.setFavorites(state.items)
                bestsellersAdapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.LoggedOutState -> {
                // Logged-out users get the guest sheet, and both carousels drop any favorite
                // marks.
                productActionListener = ::showGuestFavoritesSheet
                productsAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                productActionListener = ::showGuestFavoritesSheet
                productsAdapter.clearFavorites()
                bestsellersAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    private fun handleFavoritesEvent(state: ProductNotifyViewModel.State) {
        when (state) {
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)
            is ProductNotifyViewModel.State.NavigateToNotify -> navigateWithTracking(ShopDirections.pathToNotifyAvailable(state.product, arrayOf("Shop categories")))
            ProductNotifyViewModel.State.AlreadyNotifying -> navigateWithTracking(ShopDirections.pathToNotifications())
            is ProductNotifyViewModel.State.Failure -> showApiError(state.kind)
        }
    }

    private fun handleRecentSearchEvent(state: RecentSearchViewModel.SearchState) {
        if (state is RecentSearchViewModel.SearchState.Success) {
            updateSearchHistory(state.sections)
        }
    }

    private fun updateSearchHistory(sections: List<@JvmSuppressWildcards SearchSection>) {
        searchHistoryAdapter.setItems(sections)
    }

    private fun handleSuggestionsEvent(state: SearchViewModel.SearchState) {
        if (state is SearchViewModel.SearchState.Success) {
            showSearchSuggestions(state.suggestions)
        }
    }

    private fun showSearchSuggestions(suggestions: List<@JvmSuppressWildcards SearchSuggestion>) {
        searchAdapter.setSuggestionsSection(SearchSuggestionSection(suggestions))
    }

    private fun handleProductsState(state: ProductSearchViewModel.SearchState) {
        // The progress bar is shown only for Loading and is hidden by every other state.
        binding.progressBar.setVisible(state == ProductSearchViewModel.SearchState.Loading)

        when (state) {
            is ProductSearchViewModel.SearchState.Success -> {
                showSearchProducts(state.results)
                binding.recycler.show()
            }
            is ProductSearchViewModel.SearchState.Failed -> showNetworkError(state.kind is ApiErrorKind.NETWORK)
            is ProductSearchViewModel.SearchState.Unavailable -> shopViewModel.show(ShopStateViewModel.ScreenState.Content)
            is ProductSearchViewModel.SearchState.Loading -> hideProductsStates()
            else -> Unit
        }
    }

    private fun showSearchProducts(products: List<@JvmSuppressWildcards Searchable>) {
        searchAdapter.setProductsSection(SearchProductsSection(products.toSearchProductContent()))
    }

    private fun showNetworkError(isConnectionProblem: Boolean) {
        // Retry reuses the text currently in the field, so it is subject to runSearch's
        // 3-character minimum.
        binding.searchErrorStateLayout.setupErrorState(isConnectionProblem) {
            runSearch(binding.navbarSearch.search.getText())
        }
    }

    private fun showSearchError(isConnectionProblem: Boolean) {
        binding.errorStateLayout.setupErrorState(isConnectionProblem) {
            productListViewModel.loadShopMainItems()
        }
    }

    private fun handleProductListEvent(state: ShopViewModel.ShopState) {
        // The pull-to-refresh spinner follows IdleState: it stays on during that state and stops
        // on loaded or error.
        binding.swipeRefresh.isRefreshing = state is ShopViewModel.ShopState.IdleState

        when (state) {
            is ShopViewModel.ShopState.LoadedState -> {
                binding.recycler.show()
                showSearchResultsList(state.items)
            }

            is ShopViewModel.ShopState.ErrorState -> {
                binding.recycler.hide()
                showSearchError(state.kind is ApiErrorKind.NETWORK)
            }

            is ShopViewModel.ShopState.IdleState -> binding.errorStateLayout.hide()
        }
    }

    private fun showSearchResultsList(items: List<SelectableTypes>) {
        searchResultsAdapter.refreshItems(items, showDivider = true)
    }

    private fun handleRecommendationsEvent(state: SignedInViewModel.SignedInState) {
        if (state == SignedInViewModel.SignedInState.SignedOut) {
            favoritesViewModel.retryNotify()
        }
    }

    /**
     * State names map to views as follows: Loading shows the shop list, Failed shows search
     * history, Empty shows search results and Content shows the empty search view with
     * bestsellers.
     */
    private fun handleShopEvent(state: ShopStateViewModel.ScreenState) {
        // The shop error layout can only appear in the Loading state, when the shop list is shown.
        // The search error layout is hidden on every screen change.
        updateShopErrorVisibility(state is ShopStateViewModel.ScreenState.Loading)

        when (state) {
            ShopStateViewModel.ScreenState.Loading -> showSearchIdle()
            ShopStateViewModel.ScreenState.Failed -> showSearchHistory()
            ShopStateViewModel.ScreenState.Empty -> showDefaultResults()
            ShopStateViewModel.ScreenState.Content -> {
                showEmptySearch()
                bestsellersViewModel.loadBestsellers()
            }
        }
    }

    // The shop error layout is only shown while the shop items are displayed.
    private fun updateShopErrorVisibility(isShopShown: Boolean) {
        // Even in the shop list, the recycler stays visible unless productListViewModel reports an
        // error.
        if (isShopShown && productListViewModel.hasError()) {
            binding.errorStateLayout.show()
            binding.recycler.hide()
        } else {
            binding.errorStateLayout.hide()
            binding.recycler.show()
        }

        binding.searchErrorStateLayout.hide()
    }

    private fun showDefaultResults() {
        binding.emptySearchView.hide()
        binding.navbarSearch.search.resetSearch()
        binding.recycler.adapter = searchAdapter
        // While search results or history are shown, back cancels the search instead of leaving
        // the screen.
        backPressedCallback.isEnabled = true
    }

    private fun showSearchHistory() {
        binding.emptySearchView.hide()
        binding.navbarSearch.search.resetSearch()
        binding.recycler.adapter = searchHistoryAdapter
        backPressedCallback.isEnabled = true
    }

    private fun showSearchIdle() {
        binding.emptySearchView.hide()
        // In the shop list, touching the search field opens the search history (Failed state)
        // before any text is typed.
        binding.navbarSearch.search.bindTouchListener {
            shopViewModel.show(ShopStateViewModel.ScreenState.Failed)
        }
        searchAdapter.clear()
        binding.recycler.adapter = searchResultsAdapter
        // The shop list is the base view, so back is not intercepted here.
        backPressedCallback.isEnabled = false
    }

    private fun showEmptySearch() {
        binding.navbarSearch.search.resetSearch()
        searchAdapter.clear()
        // The empty view appears with its carousel hidden. The carousel is shown once the
        // bestsellers load state arrives.
        binding.emptySearchView.setVisible(true)
        binding.emptySearchView.setCarouselVisible(false)
    }

    private fun showBestsellers(bestsellers: Bestsellers) {
        binding.emptySearchView.setCarouselVisible(true)
        bestsellersAdapter.setItems(bestsellers.products)
        // A carousel action is set only when seeMore is present.
        bestsellers.seeMore?.let { seeMore ->
            binding.emptySearchView.setCarouselAction(R.string.shop_see_all) {
                onSeeMoreClicked(seeMore)
            }
        }
    }

    private fun onSeeMoreClicked(seeMore: SeeMore) = when (seeMore) {
        is SeeMore.Category -> openSearchableSection(seeMore)
        is SeeMore.Products -> openRecommendedProducts(seeMore)
        is SeeMore.Promotion -> openSearchableSection(seeMore)
        is SeeMore.Recommender -> openRecommendedProducts(seeMore)
    }

    private fun updateProducts(items: List<SelectableTypes>) {
        // Both carousels receive the same list.
        productsAdapter.setCartItems(items)
        bestsellersAdapter.setCartItems(items)
    }

    private fun setBestsellersLoading(isLoading: Boolean) {
        binding.emptySearchView.setCarouselVisible(isLoading)
        binding.emptySearchView.setCarouselLoading(isLoading)
    }

    /**
     * During product loading, both the result list and the search error are hidden, leaving only
     * the progress bar.
     */
    private fun hideProductsStates() {
        binding.recycler.hide()
        binding.searchErrorStateLayout.hide()
    }

    private fun clearBestsellers() {
        binding.emptySearchView.setCarouselVisible(false)
        // Items and favorite marks are both cleared, so a later load starts from an empty
        // carousel.
        bestsellersAdapter.clear()
        bestsellersAdapter.clearFavorites()
    }
}
