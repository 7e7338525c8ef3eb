package pl.normerix.app.presentation.recommender

import shopproducts.ShopProductsAdapter
import app.analytics.ProductAnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.disableRefresh
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openGuestSheet
import app.ui.extensions.openProductDetails
import app.ui.extensions.openProductPreview
import extensions.setScreenTitle
import app.ui.extensions.showApiError
import app.ui.extensions.showFormattedMessage
import app.nav.recommended.RecommendedProductsFragmentArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.FragmentRecommendedProductsBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import app.cart2.CartViewModel
import app.viewbinding.viewBinding
import viewmodels.FavoritesActivityViewModel
import app.favorites.PlpViewModel
import app.favorites.ProductNotifyViewModel
import viewmodels.SignedInActivityViewModel

class RecommendedProductsFragment : Fragment(R.layout.fragment_recommended_products), td.a_2 {

    private val binding by viewBinding(FragmentRecommendedProductsBinding::bind)

    private val scope: Nd.a_2 by ud.b_2.c(this, false, 1, null)

    // Favorite click handler, switched between signed-in and guest behaviour by the favorites state.
    private var favoriteActionHandler: ((ProductDetails, Int) -> Boolean)? = null
    private val args by W2.g_2(RecommendedProductsFragmentArgs::class) {
        // A fragment created without arguments fails here on first access to args, not at
        // construction.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Fragment-owned view model, created with the recommendation identifier as parameter.
    private val viewModel: RecommendedProductsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        vd.a_2.c(
            RecommendedProductsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            rd.a_2.a(this),
            { Kd.b_2.b(args.recommendedProductsIdentifier) },
            4,
            null,
        ) as RecommendedProductsViewModel
    }

    // Activity-owned view model shared with other screens.
    private val favoritesViewModel: FavoritesActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        // If the host activity is not a ComponentActivity, the fragment's own creation extras are
        // used, while the activity's store still holds the instance.
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        vd.a_2.c(
            FavoritesActivityViewModel::class, store, null, extras, null, rd.a_2.a(this), null, 4, null,
        ) as FavoritesActivityViewModel
    }

    private val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        vd.a_2.c(
            CartViewModel::class, store, null, extras, null, rd.a_2.a(this), null, 4, null,
        ) as CartViewModel
    }

    private val notifyViewModel: ProductNotifyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        vd.a_2.c(
            ProductNotifyViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            rd.a_2.a(this),
            null,
            4,
            null,
        ) as ProductNotifyViewModel
    }

    private val signedInViewModel: SignedInActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        vd.a_2.c(
            SignedInActivityViewModel::class, store, null, extras, null, rd.a_2.a(this), null, 4, null,
        ) as SignedInActivityViewModel
    }

    private val addToCartViewModel: AddToCartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        vd.a_2.c(
            AddToCartViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            rd.a_2.a(this),
            null,
            4,
            null,
        ) as AddToCartViewModel
    }

    private val plpViewModel: PlpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        vd.a_2.c(
            PlpViewModel::class, store, null, extras, null, rd.a_2.a(this), null, 4, null,
        ) as PlpViewModel
    }

    private val contentOptimizer: FeaturedProductsContentOptimizer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        rd.a_2.a(this).e(FeaturedProductsContentOptimizer::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        rd.a_2.a(this).e(AppSessionConfig::class, null, null)
    }

    /**
     * The reviews flag is read once, when the adapter is first created; later changes to the
     * session config do not reach this adapter.
     */
    private val adapter by lazy {
        ShopProductsAdapter(
            productClicked = ::navToProduct,
            productFavorite = ::onFavoriteClicked,
            addToCartClicked = ::addToCart,
            onNotificationsClicked = ::onNotifyClicked,
            contentOptimizer = contentOptimizer,
            displayReviewStars = sessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onAuthorClicked = { id, offerSource ->
                navigateToSupplierInfo(id, offerSource)
            },
        )
    }

    private val analyticsTracker: ProductAnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        rd.a_2.a(this).e(ProductAnalyticsTracker::class, null, null)
    }

    private fun addToCart(product: ProductDetails, bonusPoints: Int) {
        // "Shop listing" is the list label used for every cart, favorite, selection and notify
        // action on this screen.
        addToCartViewModel.addProductToCart(
            product = product,
            bonusPoints = bonusPoints,
            listingIds = listOf("Shop listing"),
            itemListId = null,
            itemListName = null,
        )
    }

    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartEvent) {
        when (event) {
            is AddToCartViewModel.AddToCartEvent.Added -> {
                // A successful add opens the product preview rather than staying silent.
                openProductPreview(event.productDetails, "Shop listing")
            }
            is AddToCartViewModel.AddToCartEvent.AddError -> {
                showApiError(event.kind)
            }
            is AddToCartViewModel.AddToCartEvent.ProductNotAvailableError -> {
                // The unavailable-product message is built from the quantity carried by the event.
                showFormattedMessage(event.quantity)
            }
        }
    }

    private fun handleCartState(products: List<ProductDetails>) {
        adapter.setCartItems(products)
    }

    private fun handleFavoriteState(state: FavoritesActivityViewModel.FavoritesState) {
        when (state) {
            is FavoritesActivityViewModel.FavoritesState.SuccessState -> {
                // Signed-in users with or without favorites toggle directly; only the guest state
                // routes clicks to the sign-in sheet.
                favoriteActionHandler = ::onFavoriteActionSignedIn
                adapter.setFavorites(state.items)
            }
            is FavoritesActivityViewModel.FavoritesState.EmptyState2 -> {
                favoriteActionHandler = ::onFavoriteActionSignedIn
                adapter.clearFavorites()
            }
            is FavoritesActivityViewModel.FavoritesState.EmptyGuestState -> {
                favoriteActionHandler = ::onFavoriteActionGuest
                adapter.clearFavorites()
            }
            is FavoritesActivityViewModel.FavoritesState.ErrorState -> {
                // An error leaves the current handler and favorites marks as they were, so clicks
                // keep their previous signed-in or guest behaviour.
                showApiError(state.kind)
            }
        }
    }

    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
        // Only the SignedOut state triggers a retry; every other signed-in state is ignored.
        if (state == SignedInActivityViewModel.SignedInState.SignedOut) {
            notifyViewModel.retryNotify()
        }
    }

    private fun handleNotifyNavigationEvent(state: ProductNotifyViewModel.ProductNotifyNavigationEvent) = when (state) {
        is ProductNotifyViewModel.ProductNotifyNavigationEvent.NavigateToNotify -> {
            navigateWithTracking(NavigationPaths.notifyPath(state.product, "Shop listing"))
        }
        ProductNotifyViewModel.ProductNotifyNavigationEvent.AlreadyNotifying -> {
            navigateWithTracking(NavigationPaths.alreadyNotifyingPath())
        }
        is ProductNotifyViewModel.ProductNotifyNavigationEvent.Failure -> {
            showApiError(state.kind)
        }
        ProductNotifyViewModel.ProductNotifyNavigationEvent.SignedIn -> {
            openGuestSheet(GuestSheetKind.NOTIFY)
        }
    }

    private fun handlePlpState(state: PlpViewModel.PlpState) {
        when (state) {
            is PlpViewModel.PlpState.Success -> showPlpContent(state.plpContent)
            is PlpViewModel.PlpState.Error -> showApiError(state.kind)
        }
    }

    private fun handleRecommendedProductsState(state: RecommendedProductsViewModel.RecommendedProductsState) {
        // The indicator shows only while Loading and is cleared by every other state, including
        // Error, so a failed load never leaves it spinning.
        setRefreshing(state == RecommendedProductsViewModel.RecommendedProductsState.Loading)
        when (state) {
            is RecommendedProductsViewModel.RecommendedProductsState.Success -> {
                // Products are handed over only on Success; Loading and Error leave the current
                // list in place.
                adapter.setItems(state.products)
            }
            is RecommendedProductsViewModel.RecommendedProductsState.Error -> {
                showApiError(state.kind)
            }
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun showPlpContent(content: PlpContent) {
        // Listing content from the shared PlpViewModel is inserted alongside the recommended
        // products, not in place of them.
        adapter.insertPlpContent(content)
    }

    private fun navToProduct(item: ProductDetails, position: Int) {
        // The selection is tracked before navigating, using the adapter position of the clicked
        // item.
        analyticsTracker.selectItem(
            position,
            item,
            null,
            null,
            listOf("Shop listing"),
            null,
        )
        openProductDetails(
            item,
            null,
            null,
            arrayOf("Shop listing"),
        )
    }

    private fun navigateToOmnibus(event: OmnibusEvent) {
        // The omnibus screen opens as a dialog on top of this list.
        navigateWithTracking(NavigationPaths.omnibusPath(event), isDialog = true)
    }

    private fun navigateToSupplierInfo(supplierId: String?, offerSource: ProductOfferSource) {
        navigateWithTracking(NavigationPaths.supplierInfoPath(supplierId, offerSource))
    }

    private fun onFavoriteActionSignedIn(productDetails: ProductDetails, position: Int): Boolean {
        favoritesViewModel.toggleFavorite(
            productDetails,
            position,
            listOf("Shop listing"),
            null,
            null,
        )
        // True is returned only here, after a toggle was actually requested.
        return true
    }

    private fun onFavoriteActionGuest(product: ProductDetails, position: Int): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        // No toggle is requested for a guest, so false is returned.
        return false
    }

    private fun onFavoriteClicked(product: ProductDetails, position: Int): Boolean {
        // The handler stays null until the first favorites state arrives, so early clicks do
        // nothing and report false, the same result a guest gets.
        return favoriteActionHandler?.invoke(product, position) ?: false
    }

    private fun onNotifyClicked(productDetails: ProductDetails) {
        notifyViewModel.requestNotify(productDetails)
    }

    private fun setupRecyclerView(): RecyclerView {
        // The screen title is the name of the recommendation identifier passed in the arguments.
        setScreenTitle(args.recommendedProductsIdentifier.name)
        // Pull-to-refresh is switched off; the swipe layout is kept only as the loading indicator
        // driven by setRefreshing.
        binding.swipeRefresh.disableRefresh()

        val rv = binding.recyclerView
        val context = requireContext()
        // The column count comes from a resource, so it can differ per screen configuration.
        val spanCount = context.resources.getInteger(R.integer.products_grid_columns)
        val gridLayoutManager = GridLayoutManager(rv.context, spanCount)
        // The lookup is built with the same span count as the layout manager; if the two differ,
        // per-item span sizes would not add up to a full row.
        gridLayoutManager.spanSizeLookup = adapter.createSpanSizeLookup(spanCount)
        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        return rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager must be attached before the observers below start pushing
        // items, cart contents and favorites into the adapter.
        setupRecyclerView()

        viewModel.observe(viewLifecycleOwner)
            .a0(::handleRecommendedProductsState)

        favoritesViewModel.observeState(viewLifecycleOwner)
            .a0(::handleFavoriteState)

        addToCartViewModel.observe(viewLifecycleOwner)
            .a0(::handleAddToCartEvent)

        notifyViewModel.observeState(viewLifecycleOwner)
            .a0(::handleNotifyNavigationEvent)

        signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .a0(::handleSignedInState)

        // This runs after observeState is registered, so the refreshed state reaches
        // handleFavoriteState.
        favoritesViewModel.refresh()

        cartViewModel.observeItems(viewLifecycleOwner)
            .a0(::handleCartState)

        plpViewModel.observeState(viewLifecycleOwner)
            .a0(::handlePlpState)
    }

    /**
     * The same scope instance is returned on every call; it is created lazily on first access.
     */
    override fun j(): Nd.a_2 = scope

    // Falls back to the interface's default scope-closing behaviour.
    override fun k() {
        td.a_2.a_3.a(this)
    }

}
