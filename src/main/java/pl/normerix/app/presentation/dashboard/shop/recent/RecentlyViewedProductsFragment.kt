/*
 * Shows the recently viewed products in a grid and routes each card action to its own view model:
 * taps open product details, favorite taps either toggle a favorite or open a guest sheet, and
 * add-to-cart and notify requests go to dedicated view models. onViewCreated subscribes to every
 * view model against the view lifecycle. The handlers either push results into the one shared
 * adapter or turn them into navigation and error messages. The favorites state decides which
 * handler is stored in favoriteAction, so favorite clicks have no effect until that state has been
 * handled. The list is reloaded on every onResume.
 */
package pl.normerix.app.presentation.dashboard.shop.recent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageType
import analytics.RecommendationPlacement
import pl.normerix.app.data.entities.CartItem
import app.cart2.CartViewModel
import product.EmptyArgs
import app.ui.extensions.*
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.FragmentRecentlyViewedProductsBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import utils.PendingResultObserver
import app.analytics2.ScreenTracker
import shopproducts.ShopProductsAdapter
import app.analytics.ProductAnalyticsTracker
import app.viewbinding.viewBinding
import app.favorites.FavoritesViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.SignedInViewModel

class RecentlyViewedProductsFragment : Fragment(R.layout.fragment_recently_viewed_products), AndroidScopeComponent {
    /**
     * Koin fragment scope required by AndroidScopeComponent and bound to this fragment's
     * lifecycle.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentRecentlyViewedProductsBinding::bind)

    /**
     * The favorites, cart and signed-in view models are activity-scoped and shared with other
     * screens of the same activity; the notify, add-to-cart and recent-products ones live only as
     * long as this fragment.
     */
    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()
    private val cartViewModel by activityViewModel<CartViewModel>()
    private val recentlyViewedViewModel: RecentProductsViewModel by viewModel()
    private val notifyViewModel: ProductNotifyViewModel by viewModel()

    private val addToCartViewModel: AddToCartViewModel by viewModel()
    private val signedInViewModel: SignedInViewModel by activityViewModel()

    private val contentOptimizer: FeaturedProductsContentOptimizer by inject()
    private val sessionConfig: AppSessionConfig by inject()
    private val screenTracker: ScreenTracker by inject()
    private val productAnalyticsTracker: ProductAnalyticsTracker by inject()

    // Chosen by the favorites state: signed-in toggle or guest sheet.
    private var favoriteAction: ((ProductDetails, Int) -> Boolean)? = null

    /**
     * Lazily built on first use and held by the fragment rather than the view, so a recreated view
     * gets the same adapter instance back in setupRecyclerView.
     */
    private val adapter: ShopProductsAdapter by lazy {
        ShopProductsAdapter(
            ::navToProduct,
            ::onFavoriteClicked,
            ::addToCart,
            ::onNotifyClicked,
            contentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            ::navigateToOmnibus,
            ::navigateToSupplierInfo,
        )
    }

    /**
     * Loading on every resume means coming back to this screen reloads the list; the result
     * arrives through the subscription made in onViewCreated, not from this call.
     */
    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        recentlyViewedViewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the recently viewed destination when an EmptyArgs result arrives.
        PendingResultObserver(
            EmptyArgs::class,
            findNavController().currentBackStackEntry
        ) {
            navigateWithTracking(RecentNavigation.toShopHome())
        }

        // The recycler is set up before the subscriptions so the adapter is already attached when
        // states start arriving.
        setupRecyclerView()

        recentlyViewedViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleRecentlyViewedProductsState)

        favoritesViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleFavoriteState)

        addToCartViewModel.observe(viewLifecycleOwner)
            .subscribe(::handleAddToCartEvent)

        notifyViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleNotifyNavigationEvent)

        signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(::handleSignedInState)

        // Refreshing after subscribing lets the resulting state reach handleFavoriteState, which
        // is what first sets favoriteAction.
        favoritesViewModel.refresh()

        cartViewModel.observeItems(viewLifecycleOwner)
            .subscribe(::handleCartState)
    }

    private fun handleCartState(items: List<CartItem>) {
        adapter.setCartItems(items)
    }

    /**
     * Added opens a product preview for the added product, the two error results show a message,
     * and Idle is ignored.
     */
    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            is AddToCartViewModel.AddToCartResult.Added -> {
                openProductPreview(
                    product = event.productDetails,
                    contentGroup = arrayOf("Home page")
                )
            }

            is AddToCartViewModel.AddToCartResult.Error -> {
                showError(
                    event.kind,
                )
            }

            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> {
                showFormattedMessage(
                    event.quantity
                )
            }

            AddToCartViewModel.AddToCartResult.Idle -> Unit
        }
    }

    /**
     * Only the three content states replace favoriteAction; ErrorState and LoadingState keep the
     * previous action and adapter favorites, so an error after a SuccessState leaves the signed-in
     * toggle active.
     */
    private fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                favoriteAction = ::onFavoriteActionSignedIn
                adapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                favoriteAction = ::onFavoriteActionSignedIn
                adapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                favoriteAction = ::onFavoriteActionGuest
                adapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> {
                showError(
                    state.kind,
                )
            }

            FavoritesViewModel.FavoritesState.LoadingState -> Unit
        }
    }

    /**
     * Expression-bodied when over every notify state; each branch opens a sheet, shows an error or
     * navigates, and nothing is returned to the caller.
     */
    private fun handleNotifyNavigationEvent(event: ProductNotifyViewModel.State) =
        when (event) {
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)

            is ProductNotifyViewModel.State.Error -> showError(
                event.kind,
            )

            is ProductNotifyViewModel.State.NavToNotifyAvailable ->
                navigateWithTracking(
                    RecentNavigation.toNotifyAvailable(
                        product = event.product,
                        contentGroup = arrayOf("Home page")
                    )
                )

            ProductNotifyViewModel.State.AlreadyNotifying ->
                navigateWithTracking(
                    RecentNavigation.toShopCatalog()
                )
        }

    private fun handleRecentlyViewedProductsState(state: RecentProductsViewModel.RecentProductsState) {
        // The refresh indicator is on only for Loading, so both Error and Success switch it off
        // even though pull-to-refresh itself is disabled in setupRecyclerView.
        setRefreshing(state == RecentProductsViewModel.RecentProductsState.Loading)

        when (state) {
            is RecentProductsViewModel.RecentProductsState.Error ->
                showError(state.kind)

            RecentProductsViewModel.RecentProductsState.Loading -> Unit

            is RecentProductsViewModel.RecentProductsState.Success ->
                adapter.setItems(state.products)
        }
    }

    private fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        // Only SignedIn retries a pending notify request; other states are ignored.
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            notifyViewModel.retryAfterError()
        }
    }

    /**
     * The selection is recorded in analytics before navigating, using the adapter position as the
     * index and the homepage recently-viewed placement as its location.
     */
    private fun navToProduct(
        product: ProductDetails,
        position: Int,
    ) {
        productAnalyticsTracker.selectItemFromPlacement(
            index = position,
            product = product,
            placement = PageType.HOMEPAGE,
            locationType = RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED,
            contentGroup = listOf("Home page"),
            intlPlacement = null,
        )

        openProductDetails(
            product,
            PageType.HOMEPAGE.label,
            RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED.label,
            arrayOf("Home page"),
        )
    }

    private fun navigateToOmnibus(event: OmnibusEvent) {
        navigateWithTracking(
            RecentNavigation.toOmnibusSheet(event),
        )
    }

    private fun navigateToSupplierInfo(
        offerSellerName: String?,
        offerSource: ProductOfferSource,
    ) {
        navigateWithTracking(
            RecentNavigation.toMarketplaceSupplierInfo(
                supplierId = offerSellerName,
                productOfferSource = offerSource,
            ),
        )
    }

    /**
     * Toggles nothing and returns false to report that; the guest sheet for favorites is opened
     * instead.
     */
    private fun onFavoriteActionGuest(product: ProductDetails, position: Int): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    /**
     * Returns true as soon as the toggle is requested; the updated favorites only reach the
     * adapter later, through SuccessState or EmptyState in handleFavoriteState.
     */
    private fun onFavoriteActionSignedIn(product: ProductDetails, position: Int): Boolean {
        favoritesViewModel.toggleFavorite(
            product,
            position,
            listOf("Home page"),
            PageType.HOMEPAGE.label,
            RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED.label,
        )

        return true
    }

    /**
     * Falls back to false while favoriteAction is still null, which is the case until the first
     * content favorites state has been handled.
     */
    private fun onFavoriteClicked(product: ProductDetails, position: Int): Boolean =
        favoriteAction?.invoke(product, position) ?: false

    private fun onNotifyClicked(product: ProductDetails) {
        notifyViewModel.checkProductNotifyStatus(product)
    }

    /**
     * The outcome is not returned here; it comes back as an AddToCartResult through
     * handleAddToCartEvent.
     */
    private fun addToCart(product: ProductDetails, position: Int) {
        addToCartViewModel.addProductToCart(
            productDetails = product,
            position = position,
            contentGroup = listOf("Home page"),
            tab = PageType.HOMEPAGE.label,
            tabIndex = RecommendationPlacement.HOMEPAGE_RECENTLY_VIEWED.label,
        )
    }

    /**
     * Sets the toolbar title, turns off pull-to-refresh so the refresh layout is used only as a
     * loading indicator, and attaches the grid and adapter.
     */
    private fun setupRecyclerView(): RecyclerView {
        setToolbarTitle(getContext()?.getString(R.string.recently_viewed_products))
        binding.refreshLayout.disableRefresh()
        return binding.recycler.apply {
            elevateAppBarOnScroll(binding.bar.appBar)

            // The column count is read from resources, so it can differ by device configuration.
            // The same value is handed to the span lookup so its spans match the grid's columns.
            val spanCount = requireContext().resources.getInteger(R.integer.span_count)
            layoutManager =
                GridLayoutManager(context, spanCount).apply {
                    spanSizeLookup = this@RecentlyViewedProductsFragment.adapter.createSpanSizeLookup(spanCount)
                }
            // The qualified reference is needed because inside apply the bare name adapter means
            // the RecyclerView's own property.
            adapter = this@RecentlyViewedProductsFragment.adapter
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }
}
