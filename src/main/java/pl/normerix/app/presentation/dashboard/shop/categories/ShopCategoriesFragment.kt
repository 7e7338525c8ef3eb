/*
 * Shows one shop category as a list of its subcategories plus a bestsellers carousel, and sends
 * taps to navigation, favorites and the cart. States from the category view model reach
 * categoriesAdapter. Favorites and cart states update the carousel's productsAdapter, which
 * categoriesAdapter hosts. Add-to-cart results open a product preview or show an error. The
 * favorites and cart view models live in the activity's store and are shared with it; the other
 * two live in this fragment's store. onViewCreated builds the views before it subscribes to the
 * four view models.
 */
package pl.normerix.app.presentation.dashboard.shop.categories

import app.analytics.ProductAnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import product.carousel.ProductCarouselAdapter
import app.cart2.CartViewModel
import app.ui.extensions.*
import app.favorites.FavoritesViewModel
import handler.Lifecycle
import androidx.navigation.fragment.navArgs
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.BestsellersCategory
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.toCategoryContentGroup
import pl.normerix.app.databinding.FragmentShopCategoriesBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import org.koin.core.scope.Scope
import app.ui2.lazyScope
import app.analytics2.ScreenTracker
import shopcategories.ShopCategoriesAdapter
import shopcategories.ShopCategoriesFragmentArgs
import app.viewbinding.viewBinding
import app.viewmodel.getViewModel

class ShopCategoriesFragment : Fragment(R.layout.fragment_shop_categories), Lifecycle {

    /**
     * Exposed through the Lifecycle model property below.
     */
    private val ownScope: Scope by lazyScope()
    private val args: ShopCategoriesFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentShopCategoriesBinding::bind)

    /**
     * Built on first access in setupViews. Reading productsAdapter here forces the carousel
     * adapter to be built too, so categories and bestsellers share one carousel instance.
     */
    private val categoriesAdapter: ShopCategoriesAdapter by lazy {
        ShopCategoriesAdapter(
            category = args.category,
            onCategoryClick = ::categorySelected,
            bestsellersAdapter = productsAdapter,
            bestsellersSeeMoreAction = ::onSeeMoreClicked,
        )
    }
    /**
     * The reviews flag is read once, when this adapter is built, so a later change in
     * appSessionConfig does not reach an adapter that already exists. The notify action does
     * nothing on this screen.
     */
    private val productsAdapter: ProductCarouselAdapter by lazy {
        ProductCarouselAdapter(
            selectedAction = ::onProductClick,
            favoriteAction = ::onFavoriteClicked,
            addToCartAction = ::addToCart,
            notifyAction = { },
            onProductClick = null,
            contentOptimizer = featuredProductsOptimizer,
            isVisible = appSessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onSupplierClicked = ::navigateToSupplierInfo,
        )
    }

    private val tracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(ScreenTracker::class, null, null)
    }
    private val addToCartViewModel: AddToCartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            AddToCartViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }
    /**
     * Created with args.category.id as its parameter, so the categories it loads belong to the
     * category passed in the navigation arguments.
     */
    private val categoryViewModel: ShopCategoriesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            ShopCategoriesViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = { parametersOf(args.category.id) },
        )
    }

    // Shared with the hosting activity
    private val favoritesViewModel: FavoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws if the fragment is detached, so the first access must happen
        // while it is attached. If the activity is not a ComponentActivity, the fragment's own
        // creation extras are used instead.
        val owner: ViewModelStoreOwner = requireActivity()
        getViewModel(
            FavoritesViewModel::class,
            owner.viewModelStore,
            extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }

    // Shared with the hosting activity
    private val cartViewModel: CartViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireActivity()
        getViewModel(
            CartViewModel::class,
            owner.viewModelStore,
            extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }
    private val appSessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(AppSessionConfig::class, null, null)
    }
    private val productTracker: ProductAnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(ProductAnalyticsTracker::class, null, null)
    }
    private val featuredProductsOptimizer: FeaturedProductsContentOptimizer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(FeaturedProductsContentOptimizer::class, null, null)
    }

    // Set from the favorites state: signed-in toggle or guest sheet
    private var favoriteClickDelegate: ((ProductDetails, Int) -> Boolean)? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from the back stack tracks it again.
        trackFragmentScreen(tracker, args.contentGroup.toCategoryContentGroup())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the subscriptions, so the recycler view already has its adapter and the
        // refresh listener is in place when states arrive.
        setupViews()
        categoryViewModel
            .observe(viewLifecycleOwner)
            .subscribe(::handleCategoryState)

        favoritesViewModel
            .observeState(viewLifecycleOwner)
            .subscribe(::handleFavoriteState)

        // The refresh is requested after handleFavoriteState is subscribed, so that handler is
        // already listening for the state the refresh produces.
        favoritesViewModel
            .refresh()

        addToCartViewModel
            .observe(viewLifecycleOwner)
            .subscribe(::handleAddToCartEvent)

        cartViewModel
            .observeItems(viewLifecycleOwner)
            .subscribe(::handleCartState)
    }

    override val model: Scope
        get() = ownScope

    private fun addToCart(product: ProductDetails, position: Int) {
        addToCartViewModel.addProductToCart(
            product,
            position,
            contentGroup = args.contentGroup.toCategoryContentGroup(),
            tab = null,
            tabIndex = null,
        )
    }

    private fun categorySelected(category: ShopCategory) {
        // Appends the tapped category's name to the inherited path; a null name becomes an empty
        // string. For example, ["Shop", "Garden"] plus "Tools" gives ["Shop", "Garden", "Tools"].
        val contentGroup = args.contentGroup.toMutableList().apply {
            add(category.name.orEmpty())
        }
        // A category with subcategories opens another category screen; a category without them
        // opens its product list.
        if (category.hasSubcategories()) {
            navigateWithTracking(
                ShopDestinations.pathToSubcategories(
                    category = category,
                    contentGroup = contentGroup.toTypedArray(),
                ),
                contentGroup = contentGroup.toCategoryContentGroup(),
                sourceScreen = category.name,
                addBackstackInfo = true,
            )
        } else {
            navigateWithTracking(
                ShopDestinations.pathToShopProducts(
                    contentGroup = contentGroup.toTypedArray(),
                    searchable = category,
                ),
                contentGroup = contentGroup.toCategoryContentGroup(),
                sourceScreen = category.name,
                addBackstackInfo = true,
            )
        }
    }

    private fun handleAddToCartEvent(result: AddToCartViewModel.AddToCartResult) {
        // Only these three results are handled; any other result is ignored. The preview gets the
        // raw args.contentGroup, not the converted category content group.
        when (result) {
            is AddToCartViewModel.AddToCartResult.Added -> openProductPreview(
                product = result.productDetails,
                contentGroup = args.contentGroup,
            )

            is AddToCartViewModel.AddToCartResult.Error -> {
                showApiError(result.kind)
            }

            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> {
                showFormattedMessage(result.quantity)
            }

            else -> Unit
        }
    }

    private fun handleCartState(items: List<CartItem>) {
        productsAdapter.setCartItems(items)
    }

    private fun handleCategoryState(state: ShopCategoriesViewModel.CategoriesViewState) {
        // The spinner is shown only for Empty. Loaded and Error both stop it, whether the load
        // came from a pull-to-refresh or a retry.
        binding.swipeRefresh.isRefreshing = state == ShopCategoriesViewModel.CategoriesViewState.Empty

        when (state) {
            is ShopCategoriesViewModel.CategoriesViewState.Loaded -> {
                binding.recyclerView.show()
                categoriesAdapter.updateCategories(state.category, state.bestsellersCategory)
            }

            is ShopCategoriesViewModel.CategoriesViewState.Empty -> {
                // Empty hides the error view and does not change the recycler view, so rows that
                // are already shown stay visible.
                binding.errorState.hide()
            }

            is ShopCategoriesViewModel.CategoriesViewState.Error -> {
                binding.recyclerView.hide()
                // Only a NETWORK error kind is marked as a network error; every other kind gets
                // the general error state.
                val isNetworkError = state.kind is ApiErrorKind.NETWORK
                showError(isNetworkError)
            }
        }
    }

    private fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        when (state) {
            is FavoritesViewModel.FavoritesState.ErrorState -> {
                showApiError(state.kind, false)
            }

            is FavoritesViewModel.FavoritesState.SuccessState -> {
                // SuccessState and EmptyState both select the signed-in toggle; only
                // EmptyGuestState selects the guest sheet. ErrorState leaves the current delegate
                // unchanged.
                favoriteClickDelegate = ::onFavoriteActionSignedIn
                productsAdapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                favoriteClickDelegate = ::onFavoriteActionSignedIn
                productsAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                favoriteClickDelegate = ::onFavoriteActionGuest
                productsAdapter.clearFavorites()
            }

            else -> Unit
        }
    }

    private fun navigateToOmnibus(event: OmnibusEvent) {
        navigateWithTracking(
            ShopDestinations.pathToOmnibusSheet(event),
            addBackstackInfo = true,
        )
    }

    private fun navigateToSupplierInfo(offerId: String?, source: ProductOfferSource) {
        navigateWithTracking(
            ShopDestinations.pathToMarketplaceSupplierInfo(
                offerId,
                source,
            ),
        )
    }

    private fun onFavoriteActionGuest(product: ProductDetails, position: Int): Boolean {
        openGuestSheet(GuestSheetKind.FAVORITES)
        // The adapter's favoriteAction receives this Boolean. The guest path returns false, while
        // the signed-in path returns true after it asks for the toggle.
        return false
    }

    private fun onFavoriteActionSignedIn(product: ProductDetails, adapterPosition: Int): Boolean {
        favoritesViewModel.toggleFavorite(
            product,
            adapterPosition,
            args.contentGroup.toCategoryContentGroup(),
            null,
            null,
        )
        return true
    }

    private fun onFavoriteClicked(product: ProductDetails, adapterPosition: Int): Boolean {
        // Returns false when no favorites state has set a delegate yet.
        return favoriteClickDelegate?.invoke(product, adapterPosition) ?: false
    }

    private fun onProductClick(position: Int, details: ProductDetails) {
        // The selection is tracked first, then product details open with the same content group as
        // an array.
        productTracker.selectItem(
            position,
            details,
            null,
            null,
            args.contentGroup.toCategoryContentGroup(),
            null,
        )
        openProductDetails(
            details,
            null,
            null,
            args.contentGroup.toCategoryContentGroup().toTypedArray(),
        )
    }

    private fun onSeeMoreClicked(category: BestsellersCategory) {
        // Builds the content-group path the same way categorySelected does. This route always
        // opens a product list and passes no source screen.
        val contentGroup = args.contentGroup.toMutableList().apply {
            add(category.name.orEmpty())
        }
        navigateWithTracking(
            ShopDestinations.pathToShopProducts(
                contentGroup = contentGroup.toTypedArray(),
                searchable = category,
            ),
            contentGroup = contentGroup.toCategoryContentGroup(),
            addBackstackInfo = true,
        )
    }

    private fun setupViews() {
        setupNavBar(
            binding.navbarAction,
            args.category.name,
            buttonEndData = Triple(getString(R.string.go_shopping), null, {
                // The navbar end button opens the product list for the current category, keeping
                // the content-group path unchanged.
                navigateWithTracking(
                    ShopDestinations.pathToShopProducts(
                        args.contentGroup,
                        args.category,
                    ),
                    contentGroup = args.contentGroup.toCategoryContentGroup(),
                    sourceScreen = getString(R.string.go_shopping),
                    addBackstackInfo = true,
                )
            }),
        )
        binding.recyclerView.apply {
            // Ties the app bar's elevation to the list's scroll position.
            elevateAppBarOnScroll(binding.navbarAction.appBar)
            adapter = categoriesAdapter
        }
        binding.swipeRefresh.setupRefresh {
            // Pull-to-refresh and the error-state retry both call loadScreen on the same view
            // model.
            categoryViewModel.loadScreen()
        }
    }

    private fun showError(isNetworkError: Boolean) {
        // The retry callback reloads the screen; the error view's content depends on whether the
        // error came from the network.
        binding.errorState.setupErrorState(
            isNetworkError,
        ) { categoryViewModel.loadScreen() }
    }
}
