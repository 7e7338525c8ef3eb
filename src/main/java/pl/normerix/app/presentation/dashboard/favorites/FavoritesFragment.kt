package pl.normerix.app.presentation.dashboard.favorites

import analytics.PageType
import analytics.RecommendationPlacement
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ProductAnalyticsTracker
import app.analytics2.ScreenTracker
import app.cart2.CartViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.SignedInViewModel
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openGuestSheet
import app.ui.extensions.openProductDetails
import app.ui.extensions.openProductPreview
import app.ui.extensions.showError
import app.ui.extensions.showFormattedMessage
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import app.favorites.FavoritesViewModel as FavoritesActivityViewModel
import app.favorites.SignedInViewModel as SignedInActivityViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import product.carousel.ProductCarouselAdapter
import shopproducts.ShopProductsAdapter

/**
 * The favourites (wish list) tab: the signed-in user's favourite products in a grid, with cart,
 * notify, omnibus and supplier actions, and a row of recommended products under it. Guests get the
 * empty state and the sign-in sheet on a favourite tap.
 */
class FavoritesFragment : Fragment(R.layout.fragment_favorites), AndroidScopeComponent {
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentBindingFunction)

    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelLazyNoExtras(this, null, FragmentProvider(this), null, null))
    private val addToCartViewModel by lazy(LazyThreadSafetyMode.NONE, CartViewModelLazy(this, null, FragmentGetter(this), null, null))
    private val productNotifyViewModel by lazy(LazyThreadSafetyMode.NONE, PrimaryViewModelLazy(this, null, FragmentSupplier(this), null, null))
    private val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE, FavoritesViewModelLazy(this, null, RequireActivityProvider(this), null, null))
    private val signedInViewModel: SignedInViewModel by lazy(LazyThreadSafetyMode.NONE, SecondaryViewModelLazy(this, null, ActivityProviderAlt(this), null, null))
    private val favoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ProductNotifyViewModelProvider(this, null, ActivityProvider(this), null, null).invoke() as FavoritesActivityViewModel
    }

    private val screenTracker by lazy(LazyThreadSafetyMode.NONE) { KoinServiceResolverOne(this, null, null).invoke() as ScreenTracker }
    private val productAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        KoinServiceResolverTwo(this, null, null).invoke() as ProductAnalyticsTracker
    }
    private val sessionConfig by lazy(LazyThreadSafetyMode.NONE) { AppSessionConfigResolver(this, null, null).invoke() as AppSessionConfig }
    private val wishlistContentOptimizer by lazy(LazyThreadSafetyMode.NONE) {
        WishlistContentOptimizerResolver(this, null, null).invoke() as WishlistContentOptimizer
    }
    private val featuredProductsContentOptimizer by lazy(LazyThreadSafetyMode.NONE) {
        FeaturedProductsContentOptimizerResolver(this, null, null).invoke() as FeaturedProductsContentOptimizer
    }

    /** Guest until the favourites state says otherwise. */
    private var isGuest = true

    private val favoritesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ShopProductsAdapter(
            NavToProductReference(this),
            FavoriteClickReference(this),
            AddToCartReference(this),
            NotifyClickReference(this),
            wishlistContentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            OmnibusNavigationRef(this),
            SupplierInfoNavigationRef(this),
        )
    }

    private val recommendationsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductCarouselAdapter(
            RecommendedProductClickRef(this),
            { product, index ->
                if (isGuest) {
                    GuestFavoriteActionRef(this).invoke(product, index)
                } else {
                    AddRecommendedToFavoritesRef(this).invoke(product, index)
                    true
                }
            },
            AddToCartRef(this),
            NotifyClickedRef(this),
            null,
            featuredProductsContentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            OmnibusNavigationAltRef(this),
            SupplierInfoNavigationAltRef(this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spanCount = resources.getInteger(R.integer.span_count)
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = favoritesAdapter.createSpanSizeLookup(spanCount)
        }
        binding.recycler.adapter = favoritesAdapter
        binding.recommendationsRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recommendationsRecycler.adapter = recommendationsAdapter
        binding.refreshLayout.setOnRefreshListener { favoritesViewModel.refresh(force = true) }

        viewModel.observeState(viewLifecycleOwner).subscribe(::handleFavoriteProductsSates)
        viewModel.observeActions(viewLifecycleOwner).subscribe(::handleRecommendedProductsEvent)
        favoritesViewModel.observeState(viewLifecycleOwner).subscribe(::handleFavoriteState)
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
        addToCartViewModel.observe(viewLifecycleOwner).subscribe(::handleAddToCartEvent)
        productNotifyViewModel.observeState(viewLifecycleOwner).subscribe(::handleNotifyNavigationEvent)
        cartViewModel.observeItems(viewLifecycleOwner).subscribe(::handleCartState)
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker, CONTENT_GROUP)
        favoritesViewModel.refresh()
    }

    fun handleFavoriteState(state: FavoritesActivityViewModel.FavoritesState) {
        binding.refreshLayout.isRefreshing = state is FavoritesActivityViewModel.FavoritesState.LoadingState
        when (state) {
            is FavoritesActivityViewModel.FavoritesState.SuccessState -> {
                isGuest = false
                favoritesAdapter.setFavorites(state.items)
                viewModel.loadFavorites(state.items, false, CONTENT_GROUP)
            }
            FavoritesActivityViewModel.FavoritesState.EmptyState -> {
                isGuest = false
                favoritesAdapter.clearFavorites()
                viewModel.loadFavorites(emptyList(), true, CONTENT_GROUP)
            }
            FavoritesActivityViewModel.FavoritesState.EmptyGuestState -> {
                isGuest = true
                favoritesAdapter.clearFavorites()
                viewModel.showEmptyState()
            }
            is FavoritesActivityViewModel.FavoritesState.ErrorState -> showError(state.kind)
            FavoritesActivityViewModel.FavoritesState.LoadingState -> Unit
        }
    }

    fun handleFavoriteProductsSates(state: FavoritesViewModel.FavoritesState) {
        binding.refreshLayout.isRefreshing = state == FavoritesViewModel.FavoritesState.Loading
        when (state) {
            FavoritesViewModel.FavoritesState.Loading -> Unit
            is FavoritesViewModel.FavoritesState.Success -> {
                showEmptyViews(false)
                favoritesAdapter.setItems(state.products)
                recommendationsAdapter.setFavorites(state.products)
            }
            is FavoritesViewModel.FavoritesState.Empty -> {
                favoritesAdapter.setItems(emptyList())
                binding.emptyTitle.setText(state.title)
                binding.emptyBody.setText(state.body)
                showEmptyViews(true)
            }
            is FavoritesViewModel.FavoritesState.Error -> showError(state.kind)
        }
    }

    fun handleRecommendedProductsEvent(event: FavoritesViewModel.FavoritesEvent) {
        when (event) {
            FavoritesViewModel.FavoritesEvent.Started -> Unit
            FavoritesViewModel.FavoritesEvent.Reset -> binding.recommendationsRecycler.isVisible = false
            is FavoritesViewModel.FavoritesEvent.Loaded -> {
                recommendationsAdapter.setItems(event.products)
                binding.recommendationsRecycler.isVisible = event.products.isNotEmpty()
            }
        }
    }

    fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        // Signing out drops the cached favourites, which shows the guest state.
        if (state == SignedInActivityViewModel.SignedInState.SignedOut && !isGuest) {
            favoritesViewModel.resetFavorites()
        }
    }

    fun handleCartState(items: List<*>) {
        favoritesAdapter.setCartItems(items.filterNotNull())
    }

    fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            AddToCartViewModel.AddToCartResult.Idle -> Unit
            is AddToCartViewModel.AddToCartResult.Added ->
                openProductPreview(event.productDetails, CONTENT_GROUP.toTypedArray())
            is AddToCartViewModel.AddToCartResult.Error -> showError(event.kind)
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> showFormattedMessage(event.quantity)
        }
    }

    fun handleNotifyNavigationEvent(event: ProductNotifyViewModel.State) {
        when (event) {
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)
            ProductNotifyViewModel.State.AlreadyNotifying -> Unit
            is ProductNotifyViewModel.State.NavToNotifyAvailable -> navigateWithTracking(
                FavoritesDirections.toNotifyAvailable(event.product, CONTENT_GROUP.toTypedArray()),
            )
            is ProductNotifyViewModel.State.Error -> showError(event.kind)
        }
    }

    fun onFavoriteActionSignedIn(product: ProductDetails, index: Int): Boolean {
        favoritesViewModel.toggleFavorite(product, index, CONTENT_GROUP, PageType.WISH_LIST.label, null)
        return true
    }

    fun onFavoriteActionGuest(product: ProductDetails, index: Int): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    fun onAddRecommendedProductToFavorites(product: ProductDetails, index: Int) {
        favoritesViewModel.toggleFavorite(
            product,
            index,
            CONTENT_GROUP,
            PageType.WISH_LIST.label,
            RecommendationPlacement.WISH_LIST.label,
        )
    }

    fun onRecommendedProductClick(index: Int, product: ProductDetails) {
        productAnalyticsTracker.selectItemFromPlacement(
            index,
            product,
            PageType.WISH_LIST,
            RecommendationPlacement.WISH_LIST,
            CONTENT_GROUP,
            null,
        )
        openProductDetails(product, PageType.WISH_LIST.label, RecommendationPlacement.WISH_LIST.label, CONTENT_GROUP.toTypedArray())
    }

    fun navToProduct(product: ProductDetails, index: Int) {
        productAnalyticsTracker.selectItemFromPlacement(index, product, PageType.WISH_LIST, null, CONTENT_GROUP, null)
        openProductDetails(product, PageType.WISH_LIST.label, null, CONTENT_GROUP.toTypedArray())
    }

    fun onFavoriteClicked(product: ProductDetails, index: Int): Boolean =
        if (isGuest) onFavoriteActionGuest(product, index) else onFavoriteActionSignedIn(product, index)

    fun addToCart(product: ProductDetails, index: Int) {
        addToCartViewModel.addProductToCart(product, index, 1, CONTENT_GROUP, null, null)
    }

    fun onNotifyClicked(product: ProductDetails) {
        productNotifyViewModel.checkProductNotifyStatus(product)
    }

    fun navigateToOmnibus(event: OmnibusEvent) {
        navigateWithTracking(FavoritesDirections.toOmnibusSheet(event))
    }

    fun navigateToSupplierInfo(supplierId: String?, offerSource: ProductOfferSource) {
        navigateWithTracking(FavoritesDirections.toMarketplaceSupplierInfo(supplierId, offerSource))
    }

    private fun showEmptyViews(empty: Boolean) {
        binding.emptyTitle.isVisible = empty
        binding.emptyBody.isVisible = empty
        binding.recycler.isVisible = !empty
    }

    companion object {
        /** The screen's content group, as ScreenNameRegistry names it. */
        private val CONTENT_GROUP = listOf("Wishlist")

        // Accessors the list adapter's callback objects call.
        internal fun forwardSelection(receiver: FavoritesFragment, original: ProductDetails, index: Int): Boolean =
            receiver.onFavoriteClicked(original, index)

        internal fun forwardWishlistAdd(receiver: FavoritesFragment, original: ProductDetails, index: Int) =
            receiver.navToProduct(original, index)

        internal fun navigateToProduct(receiver: FavoritesFragment, original: ProductDetails, index: Int) =
            receiver.addToCart(original, index)

        internal fun forwardProductSelect(receiver: FavoritesFragment, original: ProductDetails) =
            receiver.onNotifyClicked(original)
    }
}
