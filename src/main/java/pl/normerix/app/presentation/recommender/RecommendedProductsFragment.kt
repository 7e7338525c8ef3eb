/*
 * Shows a grid of recommended products for the identifier passed in the navigation arguments, and
 * connects the product actions in that grid to view models and navigation. onViewCreated builds
 * the grid, then subscribes handlers to seven view model streams. Each handler pushes state into
 * the ShopProductsAdapter or shows an error, sheet or screen. Adapter clicks go the other way:
 * they call the matching view model, and its later state comes back through those handlers.
 * Favorites, cart, sign-in and listing-content view models live in the activity store and are
 * shared, while the recommendations, notify and add-to-cart ones belong to this fragment.
 */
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
import app.ui.extensions.setToolbarTitle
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
import app.favorites.FavoritesViewModel
import app.favorites.PlpViewModel
import app.favorites.ProductNotifyViewModel
import androidx.navigation.NavArgsLazy
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.favorites.SignedInViewModel
import pl.normerix.app.data.entities.CartItem

@OptIn(KoinInternalApi::class)
class RecommendedProductsFragment : Fragment(R.layout.fragment_recommended_products), AndroidScopeComponent {

    private val binding by viewBinding(FragmentRecommendedProductsBinding::bind)

    override val scope: Scope by fragmentScope()

    // Favorite click handler, switched between signed-in and guest behaviour by the favorites state.
    private var favoriteActionHandler: ((ProductDetails, Int) -> Boolean)? = null
    /**
     * Arguments are parsed on first read. A fragment created without arguments fails here with
     * IllegalStateException. The view model parameter and the toolbar title both read
     * recommendedProductsIdentifier from this object.
     */
    private val args by NavArgsLazy(RecommendedProductsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Fragment-owned view model, created with the recommendation identifier as parameter.
    private val viewModel: RecommendedProductsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved in this fragment's own viewModelStore, so the instance survives this fragment's
        // configuration changes but is not shared. LazyThreadSafetyMode.NONE does no locking, so
        // the first access must not race across threads.
        resolveViewModel(
            RecommendedProductsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { parametersOf(args.recommendedProductsIdentifier) },
        )
    }

    // Activity-owned view model shared with other screens.
    private val favoritesViewModel: FavoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws while the fragment is detached, so this property must first be
        // read after attachment. Because of the activity store, every fragment of that activity
        // gets the same instance. Creation extras fall back to the fragment's own when the
        // activity is not a ComponentActivity.
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            FavoritesViewModel::class, store, null, extras, null, getKoinScope(), null,
        )
    }

    /**
     * Resolved from the activity store in the same way as favoritesViewModel. Its item list
     * reaches the adapter through handleCartState.
     */
    private val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            CartViewModel::class, store, null, extras, null, getKoinScope(), null,
        )
    }

    /**
     * Held in the fragment store, so notify status checks and their results stay local to this
     * screen.
     */
    private val notifyViewModel: ProductNotifyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ProductNotifyViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    /**
     * Shared from the activity store. It is observed only so that a SignedIn state can retry the
     * notify flow.
     */
    private val signedInViewModel: SignedInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            SignedInViewModel::class, store, null, extras, null, getKoinScope(), null,
        )
    }

    /**
     * Fragment-scoped, so add-to-cart results from other screens do not reach handleAddToCartEvent
     * here.
     */
    private val addToCartViewModel: AddToCartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            AddToCartViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    /**
     * Shared from the activity store. Its Success content is inserted into this screen's adapter.
     */
    private val plpViewModel: PlpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        val store = activity.viewModelStore
        val extras = (activity as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
        resolveViewModel(
            PlpViewModel::class, store, null, extras, null, getKoinScope(), null,
        )
    }

    private val contentOptimizer: FeaturedProductsContentOptimizer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(FeaturedProductsContentOptimizer::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppSessionConfig::class, null, null)
    }

    /**
     * Built on first access, where it reads areReviewsEnabled once; a later change to that flag
     * does not reach an adapter that already exists. The fragment's private functions are passed
     * in as callbacks, so clicks in the grid run the methods below.
     */
    private val adapter by lazy {
        ShopProductsAdapter(
            ::navToProduct,
            ::onFavoriteClicked,
            ::addToCart,
            ::onNotifyClicked,
            contentOptimizer,
            sessionConfig.featureFlags.areReviewsEnabled,
            ::navigateToOmnibus,
            { id, offerSource ->
                navigateToSupplierInfo(id, offerSource)
            },
        )
    }

    private val analyticsTracker: ProductAnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ProductAnalyticsTracker::class, null, null)
    }

    /**
     * The adapter's Int argument is passed on as the cart position. It goes with the fixed "Shop
     * listing" content group and no tab or tab index.
     */
    private fun addToCart(product: ProductDetails, bonusPoints: Int) {
        addToCartViewModel.addProductToCart(
            productDetails = product,
            position = bonusPoints,
            contentGroup = listOf("Shop listing"),
            tab = null,
            tabIndex = null,
        )
    }

    /**
     * Added opens a product preview, Error and ProductNotAvailableError show messages, and Idle
     * does nothing.
     */
    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartResult) {
        when (event) {
            is AddToCartViewModel.AddToCartResult.Added -> {
                openProductPreview(event.productDetails, arrayOf("Shop listing"))
            }
            is AddToCartViewModel.AddToCartResult.Error -> {
                showApiError(event.kind)
            }
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> {
                showFormattedMessage(event.quantity)
            }
            AddToCartViewModel.AddToCartResult.Idle -> Unit
        }
    }

    /**
     * Replaces the adapter's cart items on every emission, so the grid follows cart changes made
     * anywhere in the activity.
     */
    private fun handleCartState(products: List<CartItem>) {
        adapter.setCartItems(products)
    }

    /**
     * Success and Empty both set the signed-in favorite action, and EmptyGuest sets the guest
     * action. Error and Loading leave the handler and the adapter's favorites as they were. Until
     * one of the first three states arrives, the handler stays null and favorite clicks return
     * false.
     */
    private fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                favoriteActionHandler = ::onFavoriteActionSignedIn
                adapter.setFavorites(state.items)
            }
            is FavoritesViewModel.FavoritesState.EmptyState -> {
                favoriteActionHandler = ::onFavoriteActionSignedIn
                adapter.clearFavorites()
            }
            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                favoriteActionHandler = ::onFavoriteActionGuest
                adapter.clearFavorites()
            }
            is FavoritesViewModel.FavoritesState.ErrorState -> {
                showApiError(state.kind)
            }
            FavoritesViewModel.FavoritesState.LoadingState -> Unit
        }
    }

    private fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        // Only the SignedIn state triggers a retry; every other signed-in state is ignored.
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            notifyViewModel.retryAfterError()
        }
    }

    /**
     * This when is the function's value, so it must cover every State. A new State therefore needs
     * its own branch here.
     */
    private fun handleNotifyNavigationEvent(state: ProductNotifyViewModel.State) = when (state) {
        is ProductNotifyViewModel.State.NavToNotifyAvailable -> {
            navigateWithTracking(NavigationPaths.toNotifyAvailable(state.product, arrayOf("Shop listing")))
        }
        ProductNotifyViewModel.State.AlreadyNotifying -> {
            navigateWithTracking(NavigationPaths.toDefaultPath())
        }
        is ProductNotifyViewModel.State.Error -> {
            showApiError(state.kind)
        }
        ProductNotifyViewModel.State.SignedIn -> {
            openGuestSheet(GuestSheetKind.NOTIFY)
        }
    }

    /**
     * Only Success changes the grid, by inserting the listing content into the adapter's existing
     * items.
     */
    private fun handlePlpState(state: PlpViewModel.PlpState) {
        when (state) {
            is PlpViewModel.PlpState.Success -> showPlpContent(state.plpContent)
            is PlpViewModel.PlpState.Error -> showApiError(state.kind)
            PlpViewModel.PlpState.Loading -> Unit
        }
    }

    /**
     * The refresh indicator is on only while the state is Loading. For example, Loading turns it
     * on, and a following Success turns it off and replaces the grid's items. Error also turns it
     * off and shows the API error.
     */
    private fun handleRecommendedProductsState(state: RecommendedProductsViewModel.State) {
        setRefreshing(state == RecommendedProductsViewModel.State.Loading)
        when (state) {
            is RecommendedProductsViewModel.State.Success -> {
                adapter.setItems(state.products)
            }
            is RecommendedProductsViewModel.State.Error -> {
                showApiError(state.kind)
            }
            RecommendedProductsViewModel.State.Loading -> Unit
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    private fun showPlpContent(content: PlpContent) {
        adapter.insertPlpContent(content)
    }

    /**
     * The select event is logged with the clicked position before the details screen opens. Both
     * calls use the "Shop listing" label so the two records match.
     */
    private fun navToProduct(item: ProductDetails, position: Int) {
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

    /**
     * Navigation goes through navigateWithTracking, like the supplier and notify routes below.
     */
    private fun navigateToOmnibus(event: OmnibusEvent) {
        navigateWithTracking(NavigationPaths.toOmnibusSheet(event))
    }

    private fun navigateToSupplierInfo(supplierId: String?, offerSource: ProductOfferSource) {
        navigateWithTracking(NavigationPaths.toMarketplaceSupplierInfo(supplierId, offerSource))
    }

    /**
     * Always returns true after asking the shared favorites view model to toggle the product. That
     * Boolean goes back to the adapter through onFavoriteClicked.
     */
    private fun onFavoriteActionSignedIn(productDetails: ProductDetails, position: Int): Boolean {
        favoritesViewModel.toggleFavorite(
            productDetails,
            position,
            listOf("Shop listing"),
            null,
            null,
        )
        return true
    }

    /**
     * Opens the favorites guest sheet instead of toggling anything, and returns false.
     */
    private fun onFavoriteActionGuest(product: ProductDetails, position: Int): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        return false
    }

    /**
     * Delegates to whichever handler the last favorites state chose. It returns false while no
     * handler has been set.
     */
    private fun onFavoriteClicked(product: ProductDetails, position: Int): Boolean {
        return favoriteActionHandler?.invoke(product, position) ?: false
    }

    /**
     * Only asks the view model for the product's notify status. The resulting navigation, sheet or
     * error arrives through handleNotifyNavigationEvent.
     */
    private fun onNotifyClicked(productDetails: ProductDetails) {
        notifyViewModel.checkProductNotifyStatus(productDetails)
    }

    private fun setupRecyclerView(): RecyclerView {
        // The toolbar title is the identifier's name. The refresh layout is disabled here, but
        // setRefreshing still drives its isRefreshing flag.
        setToolbarTitle(args.recommendedProductsIdentifier.name)
        binding.refreshLayout.disableRefresh()

        val rv = binding.recycler
        val context = requireContext()
        // The same spanCount is given to the layout manager and the span lookup, so item sizes are
        // worked out against one column total. For example, a value of 2 gives a two-column grid
        // in which the lookup decides how many of the 2 spans each item takes.
        val spanCount = context.resources.getInteger(R.integer.products_grid_columns)
        val gridLayoutManager = GridLayoutManager(rv.context, spanCount)
        gridLayoutManager.spanSizeLookup = adapter.createSpanSizeLookup(spanCount)
        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        return rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid and adapter are attached before any subscription is made, so adapter updates
        // from the handlers land in a RecyclerView that is already set up.
        setupRecyclerView()

        viewModel.observe(viewLifecycleOwner)
            .subscribe(::handleRecommendedProductsState)

        favoritesViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleFavoriteState)

        addToCartViewModel.observe(viewLifecycleOwner)
            .subscribe(::handleAddToCartEvent)

        notifyViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleNotifyNavigationEvent)

        signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(::handleSignedInState)

        // The refresh is issued after the favorites subscription is in place, so the state it
        // produces can be handled by handleFavoriteState. It runs each time the view is created.
        favoritesViewModel.refresh()

        cartViewModel.observeItems(viewLifecycleOwner)
            .subscribe(::handleCartState)

        plpViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handlePlpState)
    }

}
