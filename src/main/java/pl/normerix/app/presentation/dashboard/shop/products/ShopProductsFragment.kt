/*
 * Shows a product listing for a category, a promotion or a text query taken from the navigation
 * arguments, with a paged product grid, a toolbar with filter and sort buttons, and a bestsellers
 * carousel for empty searches. onViewCreated builds the views first, then subscribes each view
 * model stream into one CompositeDisposable, and the handle methods turn the emitted states into
 * adapter, toolbar and navigation changes. Clicks in the list go back through bound listeners to
 * view models or to navigateWithTracking. productActionHandler is shared state: favorites states
 * set it, and it decides what a favorite click does. onDestroy clears the subscriptions and resets
 * the activity-wide filters.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import app.analytics.ProductAnalyticsTracker
import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.cart2.CartViewModel
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import org.koin.core.parameter.ParametersDefinition
import kotlin.jvm.internal.Lambda
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.ProductsListContentOptimizer
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import org.koin.core.qualifier.Qualifier
import refinement.ShopFiltersViewModel
import app.di.ext.getScope
import app.analytics2.ScreenTracker
import app.tracking2.ProductListTracker
import app.viewmodel.getViewModel
import pl.normerix.app.data.entities.ProductDetails
import app.favorites.ProductNotifyViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import analytics.PageType
import analytics.RecommendationPlacement
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bestsellers.BestsellersViewModel
import pl.normerix.app.data.entities.CartItem
import product.carousel.ProductCarouselAdapter
import app.ui.extensions.*
import app.ui.extensions.openProductDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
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
import pl.normerix.app.data.entities.Bestsellers
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.tracking.buildListName
import pl.normerix.app.data.entities.tracking.toCategoryContentGroup
import pl.normerix.app.databinding.FragmentShopProductsBinding
import app.favorites.ProductSearchViewModel
import shopproducts.ShopProductsAdapter
import shopproducts.ShopProductsFragmentArgs
import app.viewbinding.viewBinding

class ShopProductsFragment :
    Fragment(R.layout.fragment_shop_products),
    AndroidScopeComponent {

    /**
     * Function object bound to a receiver: invoking it casts the receiver to ShopProductsFragment
     * and forwards the OmnibusEvent to navigateToOmnibus. Any other receiver type fails with
     * ClassCastException on the first call.
     */
    @Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
    private class NavigateToOmnibusReference(receiver: Any) : FunctionReferenceImpl(
        1, receiver, ShopProductsFragment::class.java, "navigateToOmnibus", "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V", 0), (OmnibusEvent) -> Unit {
        fun navigateToOmnibus3(p0: OmnibusEvent) {
            (this.receiver as ShopProductsFragment).navigateToOmnibus(p0)
        }

        override fun invoke(p1: OmnibusEvent) = navigateToOmnibus3(p1)
    }

    /**
     * Two-argument function object that casts its receiver to ShopProductsFragment and forwards
     * the nullable product id and offer to navigateToSupplierInfo. The receiver must be a
     * ShopProductsFragment.
     */
    @Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
    private class NavigateToSupplierInfoReference(receiver: Any) : FunctionReferenceImpl(
        2, receiver, ShopProductsFragment::class.java, "navigateToSupplierInfo", "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V", 0), (String?, ProductOfferSource) -> Unit {
        fun navigateToSupplierInfo3(p0: String?, p1: ProductOfferSource) {
            (this.receiver as ShopProductsFragment).navigateToSupplierInfo(p0, p1)
        }

        override fun invoke(p1: String?, p2: ProductOfferSource) = navigateToSupplierInfo3(p1, p2)
    }

    /**
     * No-argument function object whose receiver must be a ShopProductsViewModel. Each invoke
     * triggers one loadProducts call on it.
     */
    @Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
    private class GetMoreProductsReference(receiver: Any) : FunctionReferenceImpl(0, receiver, ShopProductsViewModel::class.java, "loadProducts", "loadProducts()V", 0), () -> Unit {
        fun getMoreProducts2() {
            (this.receiver as ShopProductsViewModel).loadProducts()
        }

        override fun invoke() = getMoreProducts2()
    }

    /**
     * Supplies the host activity as a view model owner. requireActivity throws
     * IllegalStateException if the fragment is not attached when the provider is invoked.
     */
    class RequireActivityProvider(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Resolves a ShopFiltersViewModel through getViewModel against the store of whatever owner
     * ownerProducer returns, using the fragment's Koin scope. The qualifier and parameters are
     * passed through unchanged. The result is typed as plain ViewModel, so callers must cast it.
     */
    class ShopViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            // Extras from the producer, else from the owning activity, else from the fragment
            return getViewModel(
                vmClass = ShopFiltersViewModel::class,
                viewModelStore = owner.viewModelStore,
                extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = parameters
            )
        }
    }

    /**
     * Same activity provider as the one above. requireActivity throws IllegalStateException when
     * the fragment is detached.
     */
    class RequireActivityProviderB(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Resolves a FavoritesViewModel the same way: from the owner's store and the fragment's scope,
     * with the same extras fallback chain. It returns it as ViewModel.
     */
    class ShopViewModelLazyB(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                vmClass = FavoritesViewModel::class,
                viewModelStore = owner.viewModelStore,
                extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = parameters
            )
        }
    }

    /**
     * Activity provider that throws IllegalStateException if invoked while the fragment has no
     * activity.
     */
    class RequireActivityProviderC(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Despite its name, this resolves a CartViewModel, from the produced owner's store and the
     * fragment's scope. It uses the same extras fallback as the other view model lambdas.
     */
    class ProductsViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                vmClass = CartViewModel::class,
                viewModelStore = owner.viewModelStore,
                extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = parameters
            )
        }
    }

    /**
     * Activity provider that throws IllegalStateException when the fragment is detached.
     */
    class RequireActivityProviderD(private val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }

    /**
     * Resolves a SignedInViewModel from the produced owner's store and the fragment's Koin scope.
     * It returns it as an untyped ViewModel.
     */
    class OffersViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<ViewModel>(0), () -> ViewModel {
        override fun invoke(): ViewModel {
            val owner: ViewModelStoreOwner = ownerProducer()
            return getViewModel(
                vmClass = SignedInViewModel::class,
                viewModelStore = owner.viewModelStore,
                extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = fragment.getScope(),
                parameters = parameters
            )
        }
    }

    /**
     * Looks up a ScreenTracker in the Koin scope reached from the given callbacks object, with an
     * optional qualifier and parameters. The result is typed Any, so the caller must cast it.
     */
    class WeServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            ScreenTracker::class, qualifier, parameters
        )
    }

    /**
     * Looks up a ProductAnalyticsTracker in the scope of the given callbacks. It returns it as
     * Any.
     */
    class PjServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            ProductAnalyticsTracker::class, qualifier, parameters
        )
    }

    /**
     * Looks up an LBXTracker in the scope of the given callbacks. It returns it as Any.
     */
    class LbxTrackerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            LBXTracker::class, qualifier, parameters
        )
    }

    /**
     * Looks up a ProductListTracker in the scope of the given callbacks. It returns it as Any.
     */
    class UeServiceLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            ProductListTracker::class, qualifier, parameters
        )
    }

    /**
     * Looks up the ProductsListContentOptimizer in the scope of the given callbacks. It returns it
     * as Any.
     */
    class ProductsListOptimizerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            ProductsListContentOptimizer::class, qualifier, parameters
        )
    }


    /**
     * Looks up the FeaturedProductsContentOptimizer in the scope of the given callbacks. It
     * returns it as Any.
     */
    class FeaturedOptimizerLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            FeaturedProductsContentOptimizer::class, qualifier, parameters
        )
    }

    /**
     * Looks up AppSessionConfig in the scope of the given callbacks. It returns it as Any.
     */
    class AppSessionConfigLazy(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
    ) : Lambda<Any>(0), () -> Any {
        override fun invoke(): Any = callbacks.getScope().get(
            AppSessionConfig::class, qualifier, parameters
        )
    }

    /**
     * Returns the fragment's argument bundle. When no arguments were set, error() throws
     * IllegalStateException with a message that names the fragment.
     */
    class ArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
        override fun invoke() =
            fragment.arguments ?: error("Fragment $fragment has null arguments")
    }

    /**
     * Returns the fragment itself, which lets the fragment serve as its own view model store
     * owner.
     */
    class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
        override fun invoke() = fragment
    }


    // region LISTENERS
    // Bound references handed to the product list
    private val productClickListener: (ProductDetails, Int) -> Unit = this::navToProduct
    /**
     * Returns a Boolean so the list can learn whether a favorite toggle was requested. The result
     * comes from onFavoriteClicked.
     */
    private val favoriteClickListener: (ProductDetails, Int) -> Boolean = this::onFavoriteClicked
    private val addToCartClickListener: (ProductDetails, Int) -> Unit = this::addToCart
    private val notifyClickListener: (ProductDetails) -> Unit = this::onNotifyClicked

    // endregion LISTENERS

    // region STATES
    // Bound references handed to the view model observers
    private val searchProductsStateHandler: (ProductSearchViewModel.SearchState) -> Unit =
        this::handleSearchProductsState
    private val shopHeaderStateHandler: (ShopProductsViewModel.HeaderState) -> Unit =
        this::handleShopHeaderState
    private val filtersStateHandler: (ShopFiltersViewModel.Event) -> Unit =
        this::handleFiltersState
    private val favoriteStateHandler: (FavoritesViewModel.FavoritesState) -> Unit =
        this::handleFavoriteState
    private val addToCartEventHandler: (AddToCartViewModel.AddToCartResult) -> Unit =
        this::handleAddToCartEvent
    private val notifyNavigationEventHandler: (ProductNotifyViewModel.State) -> Unit =
        this::handleNotifyNavigationEvent
    private val signedInStateHandler: (SignedInViewModel.SignedInState) -> Unit =
        this::handleSignedInState

    // endregion STATES


    private var productActionHandler: ((ProductDetails, Int) -> Boolean)? = null

    /**
     * Koin scope tied to this fragment. The fragment exposes it as an AndroidScopeComponent.
     */
    override val scope: Scope by fragmentScope()

    private val args by navArgs<ShopProductsFragmentArgs>()
    private val binding by viewBinding(FragmentShopProductsBinding::bind)

    /**
     * Built with four parametersOf values in a fixed order: searchable, query, refinements as a
     * list (null when the argument is null), and the category content group. Both searchable and
     * query may be null.
     */
    private val productsViewModel by viewModel<ShopProductsViewModel>(
        parameters = {
            parametersOf(
                args.searchable,
                args.query,
                args.refinements?.toList(),
                args.contentGroup.toCategoryContentGroup(),
            )
        },
    )

    /**
     * The filters view model is shared across the activity, so it outlives this fragment. That is
     * why onDestroy resets it.
     */
    private val refinementsViewModel by activityViewModel<ShopFiltersViewModel>()

    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()

    private val cartViewModel by activityViewModel<CartViewModel>()

    private val addToCartViewModel by activityViewModel<AddToCartViewModel>()

    /**
     * Owned by the parent fragment. requireParentFragment throws IllegalStateException if this
     * fragment has no parent when first accessed. The same applies to the two view models below.
     */
    private val productNotifyViewModel by viewModel<ProductNotifyViewModel>(ownerProducer = { requireParentFragment() })

    private val signedInViewModel by viewModel<SignedInViewModel>(ownerProducer = { requireParentFragment() })

    private val bestsellersViewModel by viewModel<BestsellersViewModel>(ownerProducer = { requireParentFragment() })

    private val screenTracker by inject<ScreenTracker>()
    private val impressionTracker by inject<ProductAnalyticsTracker>()
    private val lbxTracker by inject<LBXTracker>()

    private val pageTracker by inject<ProductListTracker>()

    private val productsContentOptimizer by inject<ProductsListContentOptimizer>()
    private val featuredContentOptimizer by inject<FeaturedProductsContentOptimizer>()

    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Created on first use. setupViews reaches it through setupRecycler before any state handler
     * needs it. The guestMode flag is fed from featureFlags.areReviewsEnabled.
     */
    private val productsAdapter by lazy {
        ShopProductsAdapter(
            selectedAction = productClickListener,
            favoriteAction = favoriteClickListener,
            addToCartAction = addToCartClickListener,
            notifyAction = notifyClickListener,
            optimizer = productsContentOptimizer,
            guestMode = sessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onSupplierClicked = ::navigateToSupplierInfo,
        )
    }

    /**
     * The carousel's selection callback is bestsellersProductSelected, which takes position before
     * product, unlike the main list's click listener. The fifth argument is passed positionally as
     * null.
     */
    private val featuredAdapter by lazy {
        ProductCarouselAdapter(
            selectedAction = ::bestsellersProductSelected,
            favoriteAction = favoriteClickListener,
            addToCartAction = addToCartClickListener,
            notifyAction = notifyClickListener,
            null,
            contentOptimizer = featuredContentOptimizer,
            isVisible = sessionConfig.featureFlags.areReviewsEnabled,
            onOmnibusEvent = ::navigateToOmnibus,
            onSupplierClicked = ::navigateToSupplierInfo,
        )
    }

    /**
     * Collects every stream subscription made in onViewCreated. They are released together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    //region Lifecycle
    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first display, so returning to this screen records the
        // screen again. The same holds for the search tracking below.
        trackFragmentScreen(
            screenTracker,
            args.contentGroup.toCategoryContentGroup(),
        )
        productsViewModel.subscribeToSignedInState()
        signedInViewModel.subscribeToSignedInState()
        pageTracker.trackSearch(args.searchable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Watches the current back stack entry for an EmptyArgs result. When one arrives, it opens
        // the filters destination through navigateToFilters.
        PendingResultObserver(EmptyArgs::class, findNavController().currentBackStackEntry) { navigateToFilters(it) }

        // Runs before the subscriptions, so the toolbar, recycler and carousel adapter exist
        // before any handler touches them.
        setupViews()

        disposables += productsViewModel.observeProducts(viewLifecycleOwner)
            .subscribe(::handleShopProductsState)

        disposables += productsViewModel
            .observeState(viewLifecycleOwner)
            .subscribe(searchProductsStateHandler)

        disposables += productsViewModel.observeHeader(viewLifecycleOwner)
            .subscribe(shopHeaderStateHandler)

        disposables += refinementsViewModel.observe(viewLifecycleOwner)
            .subscribe(filtersStateHandler)

        disposables += favoritesViewModel.observeState(viewLifecycleOwner)
            .subscribe(favoriteStateHandler)

        disposables += addToCartViewModel.observe(viewLifecycleOwner)
            .subscribe(addToCartEventHandler)

        // Called after the favorites subscription, so the handler is already attached when a
        // refreshed state is produced.
        favoritesViewModel.refresh()

        disposables += productNotifyViewModel.observeState(viewLifecycleOwner)
            .subscribe(notifyNavigationEventHandler)

        disposables += signedInViewModel.observeSignedInState(viewLifecycleOwner)
            .subscribe(signedInStateHandler)

        disposables += cartViewModel.observeItems(viewLifecycleOwner)
            .subscribe(::handleCartState)

        disposables += bestsellersViewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleBestsellersState)

        // Runs after the filters subscription. Any FiltersChanged event raised by initRefinements
        // therefore reaches handleFiltersState and then productsViewModel.updateFilters.
        applyRefinements()
        logCategoryImpression()
    }
    //endregion

    //region Products
    internal fun handleFavoriteState(state: FavoritesViewModel.FavoritesState) {
        // SuccessState and EmptyState both enable the signed-in favorite action. EmptyGuestState
        // enables the guest action. ErrorState and any other state leave productActionHandler as
        // it was.
        when (state) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                productActionHandler = ::onFavoriteActionSignedIn
                productsAdapter.setFavorites(state.items)
                featuredAdapter.setFavorites(state.items)
            }

            is FavoritesViewModel.FavoritesState.EmptyState -> {
                productActionHandler = ::onFavoriteActionSignedIn
                productsAdapter.clearFavorites()
                featuredAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.EmptyGuestState -> {
                productActionHandler = ::onFavoriteActionGuest
                productsAdapter.clearFavorites()
                featuredAdapter.clearFavorites()
            }

            is FavoritesViewModel.FavoritesState.ErrorState -> showApiError(state.kind, false)
            else -> Unit
        }
    }

    /**
     * Does not change any favorite. It opens the guest sheet for the FAVORITES kind with the
     * navigation origin, and returns false, where the signed-in path returns true.
     */
    internal fun onFavoriteActionGuest(product: ProductDetails, position: Int): Boolean {
        navigateWithTracking(
            ShopProductsPaths.guestState(GuestSheetKind.FAVORITES, args.navigationOrigin),
        )
        return false
    }

    /**
     * This toggles a favorite through favoritesViewModel and returns true. List type and name are null
     * for a query search, where there is no searchable.
     */
    internal fun onFavoriteActionSignedIn(product: ProductDetails, position: Int): Boolean {
        val listType = args.searchable?.let(::getListType)
        val listName = args.searchable?.let(::getListName)
        favoritesViewModel.toggleFavorite(
            product,
            position,
            args.contentGroup.toCategoryContentGroup(),
            listType,
            listName,
        )
        return true
    }

    /**
     * Delegates to whichever action the last favorites state installed. It falls back to false
     * while productActionHandler is still null.
     */
    internal fun onFavoriteClicked(product: ProductDetails, position: Int): Boolean = productActionHandler?.invoke(product, position) ?: false

    internal fun onNotifyClicked(product: ProductDetails) {
        productNotifyViewModel.checkProductNotifyStatus(product)
    }

    /**
     * The two adapters get different views of the same list. The products adapter gets every
     * non-null entry, while the carousel gets only CartItem instances. For example, [itemA, null,
     * itemB] with both entries CartItems reaches both adapters as [itemA, itemB].
     */
    internal fun handleCartState(products: List<*>) {
        productsAdapter.setCartItems(products.filterNotNull())
        featuredAdapter.setCartItems(products.filterIsInstance<CartItem>())
    }

    internal fun handleAddToCartEvent(result: AddToCartViewModel.AddToCartResult) {
        // Added opens the product preview with the raw content group. Error shows an API error.
        // ProductNotAvailableError shows a message built from the quantity. Any other result is
        // ignored.
        when (result) {
            is AddToCartViewModel.AddToCartResult.Added -> openProductPreview(result.productDetails, args.contentGroup)

            is AddToCartViewModel.AddToCartResult.Error -> showApiError(result.kind)

            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> showFormattedMessage(result.quantity)

            else -> Unit
        }
    }

    /**
     * The list type goes in as tab and the list name as tabIndex. For a ShopPromotion, tab is
     * PageType.PROMOTIONS.label and tabIndex is the listing name built from the promotion's name.
     * For a query search, both are null.
     */
    internal fun addToCart(product: ProductDetails, position: Int) {
        val listType = args.searchable?.let(::getListType)
        val listName = args.searchable?.let(::getListName)
        addToCartViewModel.addProductToCart(
            product,
            position,
            contentGroup = args.contentGroup.toCategoryContentGroup(),
            tab = listType,
            tabIndex = listName,
        )
    }

    /**
     * Carousel picks are tracked and opened with null list type and list name, because they do not
     * belong to the searchable's listing. Only the category content group is passed along.
     */
    internal fun bestsellersProductSelected(position: Int, product: ProductDetails) {
        impressionTracker.selectItem(
            position,
            product,
            null,
            null,
            args.contentGroup.toCategoryContentGroup(),
            null,
        )
        openProductDetails(
            product,
            null,
            null,
            args.contentGroup.toCategoryContentGroup().toTypedArray(),
        )
    }

    /**
     * The args parameter hides the fragment's args property inside this method. It is not read,
     * and every result leads to the same destination.
     */
    private fun navigateToFilters(args: EmptyArgs) {
        navigateWithTracking(ShopProductsPaths.pathToResourceOne())
    }

    /**
     * Records the selection with the same list type, list name and category group that the details
     * screen receives. Tracking runs before navigation.
     */
    internal fun navToProduct(product: ProductDetails, position: Int) {
        val listType = args.searchable?.let(::getListType)
        val listName = args.searchable?.let(::getListName)
        val categoryGroup = args.contentGroup.toCategoryContentGroup()
        impressionTracker.selectItem(position, product, listType, listName, categoryGroup, null)
        openProductDetails(product, listType, listName, categoryGroup.toTypedArray())
    }

    /**
     * Only promotions and categories have a list type. Any other searchable gives null.
     */
    private fun getListType(searchable: ShopSearchable): String? = when (searchable) {
        is ShopPromotion -> PageType.PROMOTIONS.label
        is ShopCategory -> PageType.CATEGORY.label
        else -> null
    }

    /**
     * A promotion's list name is built from its own name as the section. A category's list name is
     * built from the content group tree in the arguments. Any other searchable gives null.
     */
    private fun getListName(searchable: ShopSearchable): String? = when (searchable) {
        is ShopPromotion -> RecommendationPlacement.PROMOTION_LISTING.buildListName(sectionName = searchable.name)

        is ShopCategory -> RecommendationPlacement.CATEGORY_LISTING.buildListName(
            categoriesTree = args.contentGroup.toCategoryContentGroup(),
        )

        else -> null
    }
    //endregion

    //region Header
    private fun openCategoryList(searchable: ShopSearchable) {
        // Works on a copy of the content group, so args stay unchanged. A searchable without a
        // name adds an empty string. For example, ["Home", "Kitchen"] plus searchable "Pots" gives
        // ["Home", "Kitchen", "Pots"].
        val categoryGroup = args.contentGroup.toMutableList().apply { add(searchable.name ?: "") }
        // The extended group is used twice: as the new listing's path argument, and converted as
        // the category content group for tracking.
        navigateWithTracking(
            ShopProductsPaths.shopProducts(categoryGroup.toTypedArray(), searchable),
            categoryGroup.toCategoryContentGroup(),
        )
    }

    internal fun navigateToOmnibus(omnibusEvent: OmnibusEvent) {
        navigateWithTracking(ShopProductsPaths.omnibusSheet(omnibusEvent))
    }

    internal fun navigateToSupplierInfo(productId: String?, offer: ProductOfferSource) {
        navigateWithTracking(ShopProductsPaths.marketplaceSupplierInfo(productId, offer))
    }

    private fun openSeeMore(feature: SeeMore) {
        // Category and Promotion entries reopen this listing one level deeper through
        // openCategoryList. Recommender and Products entries go to the recommended products
        // screen.
        when (feature) {
            is SeeMore.Category -> openCategoryList(feature)

            is SeeMore.Recommender -> openRecommendedProducts(feature)

            is SeeMore.Promotion -> openCategoryList(feature)

            is SeeMore.Products -> openRecommendedProducts(feature)
        }
    }

    /**
     * Any text query counts as having more categories. Otherwise the searchable decides. When
     * there is neither a query nor a searchable, the result is false.
     */
    private fun hasMoreCategories(): Boolean = args.query != null || args.searchable?.moreCategoriesSupported() == true

    /**
     * Label, icon and click action for the categories button, in the form setupNavBar takes as
     * button data.
     */
    private fun createFilterAction() = Triple(
        getString(R.string.categories_filter),
        R.drawable.ic_filter_primary,
        ::navToMoreCategories,
    )

    /**
     * Label, icon and click action for the sort button, which opens the filters screen through
     * navToFilters.
     */
    private fun createSortAction() = Triple(
        getString(R.string.shop_product_hint),
        R.drawable.ic_sort_primary,
        ::navToFilters,
    )

    /**
     * A searchable takes precedence over a query. When both are null, nothing happens.
     */
    internal fun navToFilters() {
        val searchable = args.searchable
        if (searchable != null) {
            navigateWithTracking(
                ShopProductsPaths.shopProductsFilters(args.contentGroup, searchable),
            )
            return
        }

        args.query?.let { query ->
            navigateWithTracking(
                ShopProductsPaths.shopProductsFilters(args.contentGroup, query = query.value),
            )
        }
    }

    /**
     * The LBX categories path is used only when the products view model reports refinements and a
     * query exists. In that case, the current refinements from the shared filters view model are
     * passed with it.
     */
    internal fun navToMoreCategories() {
        val query = args.query
        if (productsViewModel.hasRefinements() && query != null) {
            navigateWithTracking(
                ShopProductsPaths.moreLbxCategories(
                    args.contentGroup,
                    refinementsViewModel.getRefinements().toTypedArray(),
                    query,
                ),
            )
            return
        }
        args.contentGroup.toMutableList().removeLastOrNull()
        // Every other case opens the general more-categories screen with the content group, the
        // searchable, the current refinements and the query, any of which may be null or empty.
        navigateWithTracking(
            ShopProductsPaths.moreCategories(
                args.contentGroup,
                args.searchable,
                refinementsViewModel.getRefinements().toTypedArray(),
                args.query,
            ),
        )
    }

    /**
     * The searchable's own title wins. If it has none, a query produces the formatted search
     * title; for example, query value "shoes" gives R.string.search_title filled with "shoes".
     * Otherwise the result is null.
     */
    private fun getToolbarTitle(): String? {
        args.searchable?.let { searchable ->
            val title = searchable.toolbarTitle(requireContext())
            if (title != null) return title
        }

        args.query?.value?.let {
            return getString(R.string.search_title, it)
        }

        return null
    }
    //endregion

    private fun setupViews() {
        // Starts with the title and buttons derived from the arguments alone. A successful header
        // state can replace them later.
        updateToolbar(getToolbarTitle(), hasMoreCategories())

        binding.swipeRefresh.setupRefresh(::refreshProducts)

        setupRecycler()

        updatePremiumState(isPremiumSearch())

        binding.emptySearch.setCarouselAdapter(R.string.shop_products_you_may, featuredAdapter)
    }

    private fun refreshProducts() {
        productsViewModel.reloadProducts()
    }

    private fun isPremiumSearch(): Boolean = args.searchable?.isPremium() == true

    /**
     * Feeds the premium flag into the adapter's setHasMore. A null searchable counts as not
     * premium.
     */
    private fun updatePremiumState(isPremium: Boolean) {
        productsAdapter.setHasMore(isPremium)
    }

    /**
     * Clears the list only when showing the empty state. It always sets the primary nav button to
     * the opposite of the empty view's visibility.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            productsAdapter.clear2()
        }

        binding.navbarAction.primaryButton.setVisible(!show)

        binding.emptyProducts.setVisible(show)
    }

    private fun setupRecycler() {
        // Read from a resource, so the column count can differ by configuration. The same value
        // goes to both the layout manager and the span size lookup.
        val spanCount = spanCount()
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                context,
                spanCount,
            ).apply {
                // The adapter builds the span lookup from the same span count, so its item sizes
                // match the grid's column count.
                spanSizeLookup = productsAdapter.createSpanSizeLookup(spanCount)
            }
            adapter = productsAdapter
        }

        setupRecyclerDecoration(binding.recyclerView)
    }

    private fun setupRecyclerDecoration(recycler: RecyclerView) {
        // Loads the next page whenever the list scrolls near its end, as reported by
        // addNearEndListener.
        recycler.addNearEndListener(productsViewModel::loadProducts)
    }

    private fun applyRefinements() {
        // Pushes initial refinements from the arguments into the shared filters view model. When
        // the arguments carry none, the view model is left untouched.
        args.refinements?.let {
            refinementsViewModel.initRefinements(it.toList())
        }
    }

    /**
     * Only category listings log an LBX impression, using the category's id and name. Promotions,
     * other searchables and query searches log nothing.
     */
    private fun logCategoryImpression() = args.searchable?.let { searchable ->
        if (searchable is ShopCategory) {
            lbxTracker.logImpressionEvent(searchable.id, searchable.name)
        }
    }

    internal fun handleFiltersState(action: ShopFiltersViewModel.Event) {
        // The only handled event is FiltersChanged, which passes both refinements and the sorting
        // option on to the products view model for reloading.
        when (action) {
            is ShopFiltersViewModel.Event.FiltersChanged -> {
                productsViewModel.updateFilters(action.refinements, action.sortingOption)
            }
        }
    }

    internal fun handleNotifyNavigationEvent(state: ProductNotifyViewModel.State) {
        // The SignedIn state opens the guest sheet for the NOTIFY kind. NavToNotifyAvailable opens
        // the notify screen with the product and content group. AlreadyNotifying opens a fixed
        // destination. Error shows the API error.
        when (state) {
            ProductNotifyViewModel.State.SignedIn -> {
                navigateWithTracking(ShopProductsPaths.guestState(GuestSheetKind.NOTIFY, args.navigationOrigin))
            }

            is ProductNotifyViewModel.State.NavToNotifyAvailable -> {
                navigateWithTracking(
                    ShopProductsPaths.notifyAvailable(
                        product = state.product,
                        contentGroup = args.contentGroup.toCategoryContentGroup().toTypedArray(),
                    ),
                )
            }

            ProductNotifyViewModel.State.AlreadyNotifying -> navigateWithTracking(ShopProductsPaths.pathToResourceTwo())
            is ProductNotifyViewModel.State.Error -> showApiError(state.kind)
        }
    }

    internal fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        // A pending notify request is retried only on the SignedIn state.
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            productNotifyViewModel.retryAfterError()
        }
    }

    internal fun handleShopHeaderState(header: ShopProductsViewModel.HeaderState) {
        // On success, promotion listings keep the title from the arguments and pass the header's
        // title as the subtitle override. Other listings use the header title only when the title
        // from the arguments is null or empty.
        when (header) {
            is ShopProductsViewModel.HeaderState.Success -> {
                val title = getToolbarTitle()

                if (args.searchable is SeeMore.Promotion) {
                    updateToolbar(title, header.shopProductsHeader.hasMoreCategories, header.shopProductsHeader.title)
                } else {
                    updateToolbar(
                        if (title.isNullOrEmpty()) header.shopProductsHeader.title else title,
                        header.shopProductsHeader.hasMoreCategories,
                    )
                }

                // A category header takes precedence: when one is present, any PLP content in the
                // same header is not inserted.
                val categoryHeader = header.shopProductsHeader.categoryHeader
                if (categoryHeader != null) {
                    productsAdapter.insertCategoryHeader(categoryHeader)
                } else {
                    header.shopProductsHeader.plpContent?.let { productsAdapter.insertPlpContent(it) }
                }
            }

            is ShopProductsViewModel.HeaderState.HeaderFailed -> {
                // Falls back to the argument-based title and buttons, the same as at setup.
                updateToolbar(getToolbarTitle(), hasMoreCategories())
            }
        }
    }

    /**
     * The searchable's own subtitle wins over overrideSubtitle, so the override shows only when
     * that subtitle is null. With more categories, the buttons are categories then sort; otherwise
     * there is a single sort button.
     */
    private fun updateToolbar(title: String?, hasMoreCategories: Boolean, overrideSubtitle: String? = null) {
        setupNavBar(
            binding.navbarAction,
            pageName = title,
            subpageName = args.searchable?.toolbarSubTitle() ?: overrideSubtitle,
            buttonStartData = if (hasMoreCategories) createFilterAction() else createSortAction(),
            buttonEndData = if (hasMoreCategories) createSortAction() else null,
        )
    }

    internal fun handleShopProductsState(state: ShopProductsViewModel.ProductsState) {
        // These three flags are recomputed on every emission, so each one switches off as soon as
        // a different state arrives. For example, Loading sets refreshing true, list loading false
        // and the empty state hidden.
        binding.swipeRefresh.isRefreshing = state == ShopProductsViewModel.ProductsState.Loading
        // The adapter's loading indicator is on only for the Idle state.
        setProductsLoading(state == ShopProductsViewModel.ProductsState.Idle)
        showEmptyState(state == ShopProductsViewModel.ProductsState.Empty)

        when (state) {
            is ShopProductsViewModel.ProductsState.Success -> {
                binding.recyclerView.show()
                showProducts(state.items, reload = state.isReload)
            }

            is ShopProductsViewModel.ProductsState.Error -> {
                binding.recyclerView.hide()
                // The error view distinguishes network errors from all other API error kinds, and
                // its retry reloads the products.
                showError(state.kind is ApiErrorKind.NETWORK)
            }

            is ShopProductsViewModel.ProductsState.Loading -> binding.errorState.hide()
            else -> {}
        }
    }

    internal fun handleBestsellersState(state: BestsellersViewModel.BestsellersState) {
        // Loading makes the carousel visible with its spinner. Every other state first hides it,
        // and Success then shows it again inside showBestsellers.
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

    internal fun handleSearchProductsState(state: ProductSearchViewModel.SearchState) {
        binding.swipeRefresh.isRefreshing = state == ProductSearchViewModel.SearchState.Loading
        // The adapter's loading indicator is on only while reloading. The search-empty view is
        // shown only for Unavailable.
        setProductsLoading(state == ProductSearchViewModel.SearchState.Reloading)
        // showSearchEmpty runs on every search state, not just Unavailable. So each emission hides
        // the carousel and asks the bestsellers view model to load.
        showSearchEmpty(state == ProductSearchViewModel.SearchState.Unavailable)

        when (state) {
            is ProductSearchViewModel.SearchState.Success -> {
                showProducts(state.results, reload = state.isReload)
            }

            is ProductSearchViewModel.SearchState.Error -> {
                showError(state.kind is ApiErrorKind.NETWORK)
            }

            is ProductSearchViewModel.SearchState.Loading -> {
                binding.errorState.hide()
            }

            else -> {}
        }
    }

    private fun showError(isNetwork: Boolean) {
        // The retry action reloads products from the products view model, whichever stream
        // reported the error.
        binding.errorState.setupErrorState(isNetwork) {
            productsViewModel.reloadProducts()
        }
    }

    private fun setProductsLoading(loading: Boolean) {
        productsAdapter.setLoading(loading)
    }

    private fun showBestsellers(bestsellers: Bestsellers) {
        binding.emptySearch.setCarouselVisible(true)
        featuredAdapter.setItems(bestsellers.products)
        // The see-more action is attached only when the bestsellers carry a SeeMore target. It
        // routes through openSeeMore.
        bestsellers.seeMore?.let { feature ->
            binding.emptySearch.setCarouselAction(
                R.string.shop_see_more,
            ) { openSeeMore(feature) }
        }
    }

    private fun setBestsellersLoading(loading: Boolean) {
        binding.emptySearch.setCarouselVisible(loading)
        binding.emptySearch.setCarouselLoading(loading)
    }

    /**
     * Hides the carousel and drops both its items and its favorite marks, so stale bestsellers are
     * not shown later.
     */
    private fun showBestsellersEmpty() {
        binding.emptySearch.setCarouselVisible(false)
        featuredAdapter.apply {
            clear2()
            clearFavorites()
        }
    }

    private fun showSearchEmpty(state: Boolean) {
        if (state) {
            productsAdapter.clear2()
            // The action bar stays visible when refinements are active, so filters can still be
            // changed on an empty result.
            if (!productsViewModel.hasRefinements()) binding.navbarAction.actionBar.hide()
        }
        binding.emptySearch.setVisible(state)
        binding.emptySearch.setCarouselVisible(false)
        bestsellersViewModel.loadBestsellers()
    }

    private fun showProducts(products: List<ProductDetails>, reload: Boolean) {
        // Replaces the adapter's items with the given list.
        productsAdapter.setItems(products)
    }

    /**
     * clear releases every subscription while keeping the container usable. Resetting the
     * activity-scoped filters stops this listing's refinements from carrying over to the next
     * listing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        refinementsViewModel.reset()
    }

    /**
     * Column count for the product grid, read from the integer resource shop_product_span.
     */
    private fun spanCount(): Int = requireContext().resources.getInteger(R.integer.shop_product_span)
}
