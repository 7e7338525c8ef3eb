package pl.normerix.app.presentation.dashboard.shop.products

import analytics.PageType
import analytics.RecommendationPlacement
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bestsellers.BestsellersViewModel
import pl.normerix.app.data.entities.CartItem
import app.cart2.CartViewModel
import product.carousel.ProductCarouselAdapter
import extensions.*
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import app.tracking2.ProductListTracker
import product.EmptyArgs
import utils.PendingResultObserver
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Bestsellers
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.data.entities.tracking.buildListName
import pl.normerix.app.data.entities.tracking.toCategoryContentGroup
import pl.normerix.app.databinding.FragmentShopProductsBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import app.analytics.ProductAnalyticsTracker
import app.favorites.FavoritesViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.ProductSearchViewModel
import app.favorites.SignedInViewModel
import refinement.ShopFiltersViewModel
import app.analytics2.ScreenTracker
import shopproducts.ShopProduct
import shopproducts.ShopProductsAdapter
import shopproducts.ShopProductsFragmentArgs
import app.viewbinding.viewBinding

class ShopProductsFragment :
    Fragment(R.layout.fragment_shop_products),
    AndroidScopeComponent {

    /**
     * Set from the favorites state. Guests get the sign-in sheet and everyone else toggles a
     * favorite. It stays null until the first state arrives, so favorite taps before that do
     * nothing and report false.
     */
    private var productActionHandler: ((ProductDetails, Int) -> Boolean)? = null

    override val scope: Scope by fragmentScope()

    private val searchViewModel by navArgs<ShopProductsFragmentArgs>()
    private val binding by viewBinding(FragmentShopProductsBinding::bind)

    /**
     * These are passed positionally through parametersOf, so this order has to match what the
     * ShopProductsViewModel definition reads. Refinements arrive as an array in nav args and are
     * converted to a list here.
     */
    private val productsViewModel by viewModel<ShopProductsViewModel>(
        parameters = {
            parametersOf(
                searchViewModel.searchable,
                searchViewModel.query,
                searchViewModel.refinements?.toList(),
                searchViewModel.contentGroup.toCategoryContentGroup(),
            )
        },
    )

    /**
     * This is activity-scoped, so it outlives this fragment until reset in onDestroy.
     */
    private val refinementsViewModel by activityViewModel<ShopFiltersViewModel>()

    private val cartViewModel by activityViewModel<FavoritesViewModel>()

    private val stockAlertViewModel by activityViewModel<CartViewModel>()

    private val cartTrackerDelegate by activityViewModel<AddToCartViewModel>()

    /**
     * These are scoped to the parent fragment and shared with its other children.
     * requireParentFragment throws if this fragment is hosted directly by an activity.
     */
    private val productActionsViewModel by viewModel<ProductNotifyViewModel>(ownerProducer = { requireParentFragment() })

    private val wishlistViewModel by viewModel<SignedInViewModel>(ownerProducer = { requireParentFragment() })

    private val bestsellersViewModel by viewModel<BestsellersViewModel>(ownerProducer = { requireParentFragment() })

    private val navigationTracker by inject<ScreenTracker>()
    private val impressionTracker by inject<ProductAnalyticsTracker>()
    private val lbxTracker by inject<LBXTracker>()

    private val pageTracker by inject<ProductListTracker>()

    private val productsContentOptimizer by inject<ProductsListContentOptimizer>()
    private val featuredContentOptimizer by inject<FeaturedProductsContentOptimizer>()

    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * The adapters are fields of the fragment, not the view, so the same instance and its items
     * are reused when the view is recreated.
     */
    private val productsAdapter by lazy {
        ShopProductsAdapter(
            onProductSelected = ::openProductDetails,
            onFavoritesClicked = ::invokeProductAction,
            onAddToCartClicked = ::addToCart,
            onNotifyClicked = ::onProductClickInternal,
            contentOptimizer = productsContentOptimizer,
            reviewsEnabled = sessionConfig.featureFlags.areReviewsEnabled,
            navigateToOmnibus = ::openOmnibus,
            navigateToSupplierInfo = ::openProductOffer,
        )
    }

    /**
     * Tapping a carousel product logs an impression and opens details without a list type or name.
     * The positional null fills the parameter between onNotifyClicked and featuredOptimizer.
     */
    private val featuredAdapter by lazy {
        ProductCarouselAdapter(
            onProductSelected = ::trackProductImpression,
            onFavoritesClicked = ::invokeProductAction,
            onAddToCartClicked = ::addToCart,
            onNotifyClicked = ::onProductClickInternal,
            null,
            featuredOptimizer = featuredContentOptimizer,
            reviewsEnabled = sessionConfig.featureFlags.areReviewsEnabled,
            navigateToOmnibus = ::openOmnibus,
            navigateToSupplierInfo = ::openProductOffer,
        )
    }

    private val disposables = CompositeDisposable()

    //region Lifecycle
    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning from a sheet or product details logs the screen
        // and search again.
        logScreenView(
            navigationTracker,
            searchViewModel.contentGroup.toCategoryContentGroup(),
        )
        productsViewModel.observeSignedInState()
        pageTracker.trackSearch(searchViewModel.searchable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A pending EmptyArgs result delivered through the nav controller opens the filters
        // destination.
        PendingResultObserver(EmptyArgs::class, findNavController().D()) { navigateToFilters(it) }

        setupViews()

        // All subscriptions go into disposables, which is cleared only in onDestroy.
        disposables += productsViewModel.observeProducts(viewLifecycleOwner)
            .subscribe(::handleProductsState)

        disposables += productsViewModel
            .observeState(viewLifecycleOwner)
            .subscribe(::handleSearchState)

        disposables += productsViewModel.observeHeader(viewLifecycleOwner)
            .subscribe(::handleHeaderState)

        disposables += refinementsViewModel.observe(viewLifecycleOwner)
            .subscribe(::handleRefinementAction)

        disposables += cartViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleListState)

        disposables += cartTrackerDelegate.observe(viewLifecycleOwner)
            .subscribe(::handleCartAction)

        // This is called after the subscription above so the refreshed favorites state reaches
        // handleListState.
        cartViewModel.refresh()

        disposables += productActionsViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleCartEvent)

        disposables += wishlistViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(::handleFavoritesEvent)

        disposables += stockAlertViewModel.observeItems(viewLifecycleOwner)
            .subscribe(::updateProducts)

        disposables += bestsellersViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleBestsellersState)

        // Nav-arg refinements are pushed into the activity-scoped filters view model only after
        // handleRefinementAction is subscribed, so a FiltersChanged they trigger is received here.
        applyRefinements()
        logCategoryImpression()
    }
    //endregion

    //region Products
    private fun handleListState(state: FavoritesViewModel.FavoritesState) {
        // Success and Empty both mean favorites can be toggled, while EmptyGuestState routes taps
        // to the sign-in sheet. An ErrorState leaves the previous handler in place.
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                productActionHandler = ::onAddToCartClick
                productsAdapter.setFavorites(state.items)
                featuredAdapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                productActionHandler = ::onAddToCartClick
                productsAdapter.clearFavorites()
                featuredAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                productActionHandler = ::onFavoritesClick
                productsAdapter.clearFavorites()
                featuredAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> showApiError(state.kind, false)
        }
    }

    /**
     * This returns false because nothing was toggled, only the guest sheet opened.
     */
    private fun onFavoritesClick(product: ProductDetails, position: Int): Boolean {
        navigateWithTracking(
            ShopProductsPaths.guestState(GuestSheetKind.FAVORITES, searchViewModel.navigationOrigin),
            isSheet = true,
        )
        return false
    }

    /**
     * This toggles a favorite through cartViewModel and returns true. List type and name are null
     * for a query search, where there is no searchable.
     */
    private fun onAddToCartClick(product: ProductDetails, position: Int): Boolean {
        val listType = searchViewModel.searchable?.let(::getListType)
        val listName = searchViewModel.searchable?.let(::getListName)
        cartViewModel.toggleFavorite(
            product,
            position,
            searchViewModel.contentGroup.toCategoryContentGroup(),
            listType,
            listName,
        )
        return true
    }

    /**
     * This returns false while no favorites state has been received.
     */
    private fun invokeProductAction(product: ProductDetails, position: Int): Boolean = productActionHandler?.invoke(product, position) ?: false

    private fun onProductClickInternal(product: ProductDetails) {
        productActionsViewModel.requestNotification(product)
    }

    private fun updateProducts(products: List<CartItem>) {
        productsAdapter.setCartItems(products)
        featuredAdapter.setCartItems(products)
    }

    /**
     * Results other than Success, Error and Message are ignored.
     */
    private fun handleCartAction(result: AddToCartViewModel.AddToCartResult) {
        when (result) {
            is AddToCartViewModel.AddToCartResult.Success -> showAddedToCart(result.product, searchViewModel.contentGroup)

            is AddToCartViewModel.AddToCartResult.Error -> showApiError(result.kind)

            is AddToCartViewModel.AddToCartResult.Message -> showCartMessage(result.message)

            else -> Unit
        }
    }

    private fun addToCart(product: ProductDetails, position: Int) {
        val listType = searchViewModel.searchable?.let(::getListType)
        val listName = searchViewModel.searchable?.let(::getListName)
        cartTrackerDelegate.addProductToCart(
            product = product,
            position = position,
            contentGroup = searchViewModel.contentGroup.toCategoryContentGroup(),
            listType = listType,
            listName = listName,
        )
    }

    /**
     * The carousel has no list context, so the event and the navigation both pass null list type
     * and name.
     */
    private fun trackProductImpression(position: Int, product: ProductDetails) {
        impressionTracker.sendViewItemListEvent(
            position,
            product,
            null,
            null,
            searchViewModel.contentGroup.toCategoryContentGroup(),
            null,
        )
        navigateToProductDetails(
            product,
            null,
            null,
            searchViewModel.contentGroup.toCategoryContentGroup().toTypedArray(),
        )
    }

    private fun navigateToFilters(args: EmptyArgs) {
        navigateWithTracking(ShopProductsPaths.pathToResourceOne())
    }

    private fun openProductDetails(product: ProductDetails, position: Int) {
        val listType = searchViewModel.searchable?.let(::getListType)
        val listName = searchViewModel.searchable?.let(::getListName)
        val categoryGroup = searchViewModel.contentGroup.toCategoryContentGroup()
        impressionTracker.sendSelectItemEvent(position, product, listType, listName, categoryGroup, null)
        navigateToProductDetails(product, listType, listName, categoryGroup.toTypedArray())
    }

    /**
     * Only promotions and categories map to a page type. Other searchables get null.
     */
    private fun getListType(searchable: ShopSearchable): String? = when (searchable) {
        is ShopPromotion -> PageType.PROMOTIONS.value
        is ShopCategory -> PageType.CATEGORY.value
        else -> null
    }

    /**
     * Promotion listings are named after the promotion, and category listings after the content
     * group.
     */
    private fun getListName(searchable: ShopSearchable): String? = when (searchable) {
        is ShopPromotion -> RecommendationPlacement.PROMOTION_LISTING.buildListName(searchable.name)

        is ShopCategory -> RecommendationPlacement.CATEGORY_LISTING.buildListName(
            categoryLevel1 = searchViewModel.contentGroup.toCategoryContentGroup(),
        )

        else -> null
    }
    //endregion

    //region Header
    private fun openCategoryList(searchable: ShopSearchable) {
        // This appends the item's name, or an empty string when it is null, to a copy of the
        // content group. The nav-arg list itself is unchanged. For example, ["Makeup"] plus "Lips"
        // gives ["Makeup", "Lips"].
        val categoryGroup = searchViewModel.contentGroup.toMutableList().apply { add(searchable.name ?: "") }
        navigateWithTracking(
            ShopProductsPaths.toProductListFilters(categoryGroup.toTypedArray(), searchable),
            categoryGroup.toCategoryContentGroup(),
            isSheet = true,
        )
    }

    private fun openOmnibus(omnibusEvent: OmnibusEvent) {
        navigateWithTracking(ShopProductsPaths.omnibusSheet(omnibusEvent), isSheet = true)
    }

    private fun openProductOffer(productId: String, offer: ProductOfferSource) {
        navigateWithTracking(ShopProductsPaths.marketplaceSupplierInfo(productId, offer))
    }

    private fun openSeeMore(feature: SeeMore) {
        when (feature) {
            is SeeMore.Category -> openCategoryList(feature)

            is SeeMore.Recommender -> openRecommendedProducts(feature)

            is SeeMore.Promotion -> openCategoryList(feature)

            is SeeMore.Products -> openRecommendedProducts(feature)
        }
    }

    /**
     * A text query always counts as having more categories. For a searchable, its own flag
     * decides.
     */
    private fun hasMoreCategories(): Boolean = searchViewModel.query != null || searchViewModel.searchable?.moreCategoriesSupported() == true

    /**
     * This is a Triple of label, icon and click action, consumed by setupNavBar.
     */
    private fun createFilterAction() = Triple(
        getString(R.string.categories_filter),
        R.drawable.ic_filter_primary,
        ::openRefineSheet,
    )

    private fun createSortAction() = Triple(
        getString(R.string.shop_product_hint),
        R.drawable.ic_sort_primary,
        ::openSearchSheet,
    )

    /**
     * A searchable takes priority over a query. With neither set, nothing opens.
     */
    private fun openSearchSheet() {
        val searchable = searchViewModel.searchable
        if (searchable != null) {
            navigateWithTracking(
                destination = ShopProductsPaths.shopProducts(searchViewModel.contentGroup, searchable),
                title = requireContext().getString(R.string.shop_product_hint),
                isSheet = true,
            )
            return
        }

        searchViewModel.query?.let { query ->
            navigateWithTracking(
                destination = ShopProductsPaths.shopProducts(searchViewModel.contentGroup, query = query.value),
                title = requireContext().getString(R.string.shop_product_hint),
                isSheet = true,
            )
        }
    }

    private fun openRefineSheet() {
        val query = searchViewModel.query
        // The LBX categories sheet opens only when refinements exist and the search is a text
        // query. Every other case uses the general more-categories sheet.
        if (productsViewModel.hasRefinements() && query != null) {
            navigateWithTracking(
                ShopProductsPaths.moreLbxCategories(
                    searchViewModel.contentGroup,
                    refinementsViewModel.getRefinements().toTypedArray(),
                    query,
                ),
                isSheet = true,
            )
            return
        }
        searchViewModel.contentGroup.toMutableList().removeLastOrNull()
        navigateWithTracking(
            ShopProductsPaths.moreCategories(
                searchViewModel.contentGroup,
                searchViewModel.searchable,
                refinementsViewModel.getRefinements().toTypedArray(),
                searchViewModel.query,
            ),
            isSheet = true,
        )
    }

    /**
     * The searchable's title wins, and a null one falls through to the query formatted into
     * search_title. This returns null when neither gives a title.
     */
    private fun getToolbarTitle(): String? {
        searchViewModel.searchable?.let { searchable ->
            val title = searchable.toolbarTitle(requireContext())
            if (title != null) return title
        }

        searchViewModel.query?.value?.let {
            return getString(R.string.search_title, it)
        }

        return null
    }
    //endregion

    private fun setupViews() {
        // The toolbar is first built from nav args alone, and handleHeaderState rebuilds it once
        // the header loads or fails.
        updateToolbar(getToolbarTitle(), hasMoreCategories())

        binding.swipeRefresh.setupRefresh(::refreshProducts)

        setupRecycler()

        updatePremiumState(isPremiumSearch())

        binding.emptySearchView.setCarouselAdapter(R.string.shop_products_you_may, featuredAdapter)
    }

    private fun refreshProducts() {
        productsViewModel.reloadProducts()
    }

    private fun isPremiumSearch(): Boolean = searchViewModel.searchable?.isPremium() == true

    private fun updatePremiumState(isPremium: Boolean) {
        productsAdapter.setHasMore(isPremium)
    }

    /**
     * The start action button is hidden while the empty view is shown, and the adapter is cleared
     * first.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            productsAdapter.clear()
        }

        binding.includeNavBarAction.startActionButton.setVisible(!show)

        binding.emptyProductsView.setVisible(show)
    }

    private fun setupRecycler() {
        val spanCount = spanCount()
        binding.recycler.apply {
            layoutManager = GridLayoutManager(
                context,
                spanCount,
            ).apply {
                // This must get the same span count as the GridLayoutManager, because span sizes
                // are measured against it.
                spanSizeLookup = productsAdapter.createSpanSizeLookup(spanCount)
            }
            adapter = productsAdapter
        }

        setupRecyclerDecoration(binding.recycler)
    }

    private fun setupRecyclerDecoration(recycler: RecyclerView) {
        // Reaching the bottom of the list requests the next page.
        recycler.addOnBottomReachedListener(productsViewModel::loadMore)
    }

    private fun applyRefinements() {
        searchViewModel.refinements?.let {
            refinementsViewModel.initRefinements(it.toList())
        }
    }

    /**
     * Only categories log an LBX impression. Promotions and query searches log nothing.
     */
    private fun logCategoryImpression() = searchViewModel.searchable?.let { searchable ->
        if (searchable is ShopCategory) {
            lbxTracker.logImpressionEvent(searchable.id, searchable.name)
        }
    }

    private fun handleRefinementAction(action: ShopFiltersViewModel.Event) {
        when (action) {
            is ShopFiltersViewModel.Event.FiltersChanged -> {
                productsViewModel.updateFilters(action.refinements, action.sortingOption)
            }
        }
    }

    private fun handleCartEvent(state: ProductNotifyViewModel.State) {
        when (state) {
            ProductNotifyViewModel.State.SignedIn -> {
                navigateWithTracking(ShopProductsPaths.guestState(GuestSheetKind.NOTIFY, searchViewModel.navigationOrigin))
            }

            is ProductNotifyViewModel.State.NavigateToNotify -> {
                navigateWithTracking(
                    ShopProductsPaths.notifyAvailable(
                        product = state.product,
                        contentGroup = searchViewModel.contentGroup.toCategoryContentGroup().toTypedArray(),
                    ),
                )
            }

            ProductNotifyViewModel.State.AlreadyNotifying -> navigateWithTracking(ShopProductsPaths.pathToResourceTwo())
            is ProductNotifyViewModel.State.Failure -> showApiError(state.kind)
        }
    }

    private fun handleFavoritesEvent(state: SignedInViewModel.SignedInState) {
        // A pending notify request is retried only on the SignedOut state.
        if (state == SignedInViewModel.SignedInState.SignedOut) {
            productActionsViewModel.retryPendingAction()
        }
    }

    private fun handleHeaderState(header: ShopProductsViewModel.HeaderState) {
        when (header) {
            is ShopProductsViewModel.HeaderState.HeaderLoaded -> {
                val title = getToolbarTitle()

                // For SeeMore.Promotion, the header title goes in as the subtitle override and the
                // toolbar title keeps the nav-args value. Elsewhere, the header title is used only
                // when the nav-args title is null or empty.
                if (searchViewModel.searchable is SeeMore.Promotion) {
                    updateToolbar(title, header.header.hasMoreCategories, header.header.title)
                } else {
                    updateToolbar(
                        if (title.isNullOrEmpty()) header.header.title else title,
                        header.header.hasMoreCategories,
                    )
                }

                // A category header takes precedence, and PLP content is inserted only when there
                // is none.
                val categoryHeader = header.header.categoryHeader
                if (categoryHeader != null) {
                    productsAdapter.insertCategoryHeader(categoryHeader)
                } else {
                    header.header.plpContent?.let { productsAdapter.insertPlpContent(it) }
                }
            }

            is ShopProductsViewModel.HeaderState.HeaderFailed -> {
                updateToolbar(getToolbarTitle(), hasMoreCategories())
            }
        }
    }

    private fun updateToolbar(title: String?, hasMoreCategories: Boolean, overrideSubtitle: String? = null) {
        setupNavBar(
            navbarAction = binding.includeNavBarAction,
            title = title,
            subtitle = searchViewModel.searchable?.toolbarSubTitle() ?: overrideSubtitle,
            primaryAction = if (hasMoreCategories) createFilterAction() else createSortAction(),
            secondaryAction = if (hasMoreCategories) createSortAction() else null,
        )
    }

    private fun handleProductsState(state: ShopProductsViewModel.ProductsState) {
        // Every state rewrites all three flags. For example, Loaded clears the refresh spinner,
        // the adapter loading row and the empty view in one pass.
        binding.swipeRefresh.isRefreshing = state == ShopProductsViewModel.ProductsState.Loading
        setProductsLoading(state == ShopProductsViewModel.ProductsState.Idle)
        showEmptyState(state == ShopProductsViewModel.ProductsState.Empty)

        when (state) {
            is ShopProductsViewModel.ProductsState.Loaded -> {
                binding.recycler.show()
                showProducts(state.items, reload = true)
            }

            is ShopProductsViewModel.ProductsState.Error -> {
                binding.recycler.hide()
                showError(state.kind is ApiErrorKind.NETWORK)
            }

            is ShopProductsViewModel.ProductsState.Loading -> binding.errorStateLayout.hide()
            else -> {}
        }
    }

    private fun handleBestsellersState(state: BestsellersViewModel.BestsellersState) {
        setBestsellersLoading(state == BestsellersViewModel.BestsellersState.Loading)

        when (state) {
            is BestsellersViewModel.BestsellersState.Success -> {
                showBestsellers(state.bestsellers)
            }

            is BestsellersViewModel.BestsellersState.Empty -> {
                showBestsellersEmpty()
            }

            is BestsellersViewModel.BestsellersState.Error -> {
                showApiError(state.kind)
            }

            else -> {}
        }
    }

    private fun handleSearchState(state: ProductSearchViewModel.SearchState) {
        // This follows the same pattern as handleProductsState. Unavailable clears the list and
        // shows the empty view with the bestsellers carousel.
        binding.swipeRefresh.isRefreshing = state == ProductSearchViewModel.SearchState.Loading
        setProductsLoading(state == ProductSearchViewModel.SearchState.Reloading)
        showSearchEmpty(state == ProductSearchViewModel.SearchState.Unavailable)

        when (state) {
            is ProductSearchViewModel.SearchState.Success -> {
                showProducts(state.results, reload = state.reload)
            }

            is ProductSearchViewModel.SearchState.Failed -> {
                showError(state.kind is ApiErrorKind.NETWORK)
            }

            is ProductSearchViewModel.SearchState.Loading -> {
                binding.errorStateLayout.hide()
            }

            else -> {}
        }
    }

    private fun showError(isNetwork: Boolean) {
        binding.errorStateLayout.setupErrorState(isNetwork) {
            productsViewModel.reloadProducts()
        }
    }

    private fun setProductsLoading(loading: Boolean) {
        productsAdapter.setLoading(loading)
    }

    private fun showBestsellers(bestsellers: Bestsellers) {
        binding.emptySearchView.setCarouselVisible(true)
        featuredAdapter.setItems(bestsellers.products)
        // The see-more action is set only when the bestsellers carry a SeeMore target.
        bestsellers.seeMore?.let { feature ->
            binding.emptySearchView.setCarouselAction(
                R.string.shop_see_more,
            ) { openSeeMore(feature) }
        }
    }

    /**
     * Loading shows the carousel, and leaving the loading state hides it again until Success shows
     * it.
     */
    private fun setBestsellersLoading(loading: Boolean) {
        binding.emptySearchView.setCarouselVisible(loading)
        binding.emptySearchView.setCarouselLoading(loading)
    }

    /**
     * Items and favorites are both cleared, so a later Success starts from an empty carousel.
     */
    private fun showBestsellersEmpty() {
        binding.emptySearchView.setCarouselVisible(false)
        featuredAdapter.apply {
            clear()
            clearFavorites()
        }
    }

    private fun showSearchEmpty(state: Boolean) {
        if (state) {
            productsAdapter.clear()
            if (!productsViewModel.hasRefinements()) binding.includeNavBarAction.actionsView.hide()
        }
        binding.emptySearchView.setVisible(state)
        binding.emptySearchView.setCarouselVisible(false)
        bestsellersViewModel.loadBestsellers()
    }

    private fun showProducts(products: List<ShopProduct>, reload: Boolean) {
        productsAdapter.setItems(products)
    }

    /**
     * The filters view model is activity-scoped, so without this reset its refinements would carry
     * over into the next listing opened in the same activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        refinementsViewModel.reset()
    }

    /**
     * The span count comes from resources, so it can differ by configuration qualifier.
     */
    private fun spanCount(): Int = requireContext().resources.getInteger(R.integer.shop_product_span)
}
