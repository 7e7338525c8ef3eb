/*
 * Shows the shopping cart: it loads cart, favorites, recommendation, coupon, checkout and
 * notification states from several view models and renders them into one view-bound layout. Each
 * stream is collected through observe, so handlers run only while the view is at least STARTED.
 * Item buttons in the adapter and actions returned from other destinations all call into
 * CartViewModel with the current cart id and first coupon code. Cart-dependent actions need the
 * cart field, which is set by the first Success or Empty state. Checkout is started through
 * CartViewModel, and its Ready state or an activity result is published on cartEvents, whose
 * consumer performs the navigation.
 */
package pl.normerix.app.presentation.dashboard.cart

import app.analytics.ProductAnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartViewModel as CartDisplayViewModel
import app.cart2.CartItemsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import dashboard.DashboardFragment
import utils.SingleEventBus
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.clicksThrottled
import app.ui.extensions.makeSnackbar
import app.ui.extensions.calculateSnackbarDuration
import app.ui.extensions.getColorCompat
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.openCheckout
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openOrderSummary
import app.ui.extensions.openProductDetails
import app.ui.extensions.openProductById
import app.ui.extensions.openPromotion
import app.ui.extensions.notificationPermissionLauncher
import app.ui.extensions.requestNotificationPermission
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.showInfoDialog
import app.ui.extensions.showMessage
import app.ui.extensions.showFormattedMessage
import app.ui.extensions.openGuestSheet
import pl.normerix.app.data.entities.GuestSheetKind
import analytics.PageType
import analytics.RecommendationPlacement
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.createAuthFlowCallback
import app.favorites.FavoritesViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.SignedInViewModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import app.notifications2.NotificationPermissionViewModel
import notifications.NotificationPromptTrigger
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartAction
import pl.normerix.app.data.entities.CartCouponItem
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartLoyaltyData
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.toText
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.data.entities.tracking.toCheckoutTrackingData
import pl.normerix.app.databinding.FragmentCartBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.getPromotionId
import app.analytics2.ScreenTracker
import spans.SpannableBuilder
import spans.TextStyles
import analytics.IntlRecommendationSlot
import app.viewbinding.viewBinding

/**
 * The class is open so a subclass can reuse the whole cart screen and override isCheckoutStep, and
 * AndroidScopeComponent makes it supply a Koin scope of its own.
 */
open class CartFragment : DashboardFragment(2131492990), AndroidScopeComponent {

    /** CheckoutFragment shows the same screen as the checkout step. */
    protected open val isCheckoutStep = false

    /**
     * fragmentScope() ties this scope to the fragment, which gives the scoped dependencies the
     * fragment's lifetime.
     */
    override val scope by fragmentScope()

    /**
     * The binding is only valid between view creation and view destruction, so every render method
     * must run inside that window; the observe helper keeps stream handlers within it.
     */
    private val binding by viewBinding(FragmentCartBinding::bind)

    private val cartViewModel: CartViewModel by viewModel()
    /**
     * This view model and couponViewModel are shared with the activity, so other screens of the
     * same activity see the cart passed to updateCart and can post coupon states that reach this
     * fragment; the other view models belong to this fragment alone.
     */
    private val cartDisplayViewModel: CartDisplayViewModel by activityViewModel()
    private val signedInViewModel: SignedInViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val couponViewModel: CouponViewModel by activityViewModel()
    private val productNotifyViewModel: ProductNotifyViewModel by viewModel()
    private val addToCartViewModel: AddToCartViewModel by viewModel()
    private val notificationPermissionViewModel: NotificationPermissionViewModel by viewModel()
    /**
     * Koin resolves these dependencies lazily on first access.
     */
    private val productTracker: ProductAnalyticsTracker by inject()
    private val screenTracker: ScreenTracker by inject()
    private val deepLinkState: DashboardDeepLinkState by inject()
    private val featuredOptimizer: FeaturedProductsContentOptimizer by inject()
    private val sessionConfig: AppSessionConfig by inject()
    private val notificationPromptTrigger: NotificationPromptTrigger by inject()

    /**
     * The three lambdas clear the ask-again flag, open the notification settings path, or call
     * updateAskAgain with its default argument; notificationPermissionLauncher decides which
     * outcome runs each one.
     */
    private var permissionLauncher = notificationPermissionLauncher(
        { notificationPermissionViewModel.updateAskAgain(false) },
        { navigateTo(CartPaths.notificationsSettingsPath()) },
        { notificationPermissionViewModel.updateAskAgain() },
    )

    /**
     * The adapter is created once per fragment instance and outlives view recreation. Its
     * callbacks are positional, so their order must match the CartItemsAdapter constructor.
     */
    private val cartAdapter = CartItemsAdapter(
        ::onItemProductClick,
        ::onItemRemoveClick,
        ::onItemDecreaseClick,
        ::onItemIncreaseClick,
        ::onMoveToFavoritesClick,
        ::onAddCouponClick,
        ::onItemRemoveCouponClick,
        ::onItemQuantityClick,
        ::onOmnibusLabelClick,
        ::openProductOfferLink,
    )
    private val disposables = CompositeDisposable()
    /**
     * The checkout flags keep these defaults until the first Success state overwrites them. They
     * are then read by startCheckout and copied into the CartInfo built in openCheckout.
     */
    private var fulfilmentCheckEnabled = false
    private var partialFulfilmentEnabled = false
    private var standardFulfilmentEnabled = true
    private var giftCardEnabled = true
    /**
     * The last cart passed to setCart, which stays null until a Success, Empty or item-update
     * state arrives; while it is null, every item handler that starts with cart?.let does nothing.
     */
    private var cart: Cart? = null
    /**
     * The value comes from Success.minOrderValue; while it is null, isAboveShippingThreshold
     * returns false, so the checkout button stays disabled.
     */
    private var shippingDiscountThreshold: Double? = null

    /**
     * Navigation is not run directly: it is published as a CartEvent, and this consumer turns each
     * event into the matching navigation. The bus is attached to the view lifecycle in
     * onViewCreated.
     */
    private val cartEvents = object : SingleEventBus<CartEvent>() {
        override val consumer = Consumer<CartEvent> { event ->
            when (event) {
                is CartEvent.NavToCheckout -> openCheckout(event.cart)
                is CartEvent.NavToCheckoutOrderSummary -> openOrderSummary(event.orderId)
                is CartEvent.Dismissed -> onCheckoutDismissed()
            }
        }
    }

    /**
     * Switches from the empty state to the content layout, then hands the cart to the long-lived
     * adapter and attaches it to the list.
     */
    private fun renderCartItems(cart: Cart): RecyclerView {
        binding.emptyState.hide()
        binding.contentLayout.show()
        // Throttled clicks on the checkout button call startCheckout. The subscription lives in
        // disposables, which onDestroyView clears.
        disposables += binding.specialButton.clicksThrottled().subscribe { startCheckout() }

        cartAdapter.setCart(cart)
        return binding.cartItemsList.apply {
            adapter = cartAdapter
            addDefaultDividers()
        }
    }

    /**
     * itemCount is used both to choose the plural form and as its format argument, for example 3
     * picks the form for three and inserts "3". The resulting text is then embedded in a second
     * string, and every occurrence of it is coloured and made bold.
     */
    private fun showItemsCount(itemCount: Int) {
        val itemText = resources.getQuantityString(2131820549, itemCount, itemCount)

        val formattedString = SpannableBuilder()
            .append(getString(2131952676, itemText))
            .applyStyle(itemText, TextStyles.foregroundColor(getColorCompat(2131034961)))
            .applyStyle(itemText, TextStyles.bold())

        binding.countText.apply {
            text = formattedString
            show()
        }
    }

    private fun renderLoyaltyBanner(loyaltyData: CartLoyaltyData?, loyaltyFeatureEnabled: Boolean) {
        // Returning early does not hide the banner, so it keeps whatever visibility it already
        // had.
        if (loyaltyData == null || !loyaltyFeatureEnabled) return

        binding.loyaltyBanner.apply {
            show()
            setupDiamonds(
                false,
                loyaltyData.awardedDiamondsValue,
                loyaltyData.receiveNextDiamondAfter,
            ) {
                showInfoDialog(getString(2131952378), getString(2131951620))
            }
        }
    }

    /**
     * A successful add from the recommendation carousel reloads the cart so the new item appears
     * in the list; states not listed here are ignored.
     */
    private fun handleAddToCartState(state: AddToCartViewModel.AddToCartResult) {
        when (state) {
            is AddToCartViewModel.AddToCartResult.Added -> cartViewModel.loadCart(listOf("Cart page"))
            is AddToCartViewModel.AddToCartResult.Error -> showError(state.kind)
            is AddToCartViewModel.AddToCartResult.ProductNotAvailableError -> showFormattedMessage(state.quantity)
            else -> Unit
        }
    }

    /**
     * This when is a statement, so shipping discount states other than Loaded change nothing.
     */
    private fun handleShippingDiscountState(state: CartViewModel.ShippingDiscountState) {
        when (state) {
            is CartViewModel.ShippingDiscountState.Loaded -> showShippingDiscount(state.amountLeft, state.currency)
        }
    }

    private fun showCartPrice(price: Double, currency: AppCurrency) {
        binding.totalText.text = currency.formatAsPrice(price)
    }

    /**
     * Actions returned from the cart actions destination reuse the same handlers as the adapter
     * buttons, keyed by item and list index.
     */
    private fun handleCartAction(action: CartAction) {
        when (action) {
            is CartAction.MoveToWishlist -> onMoveToFavoritesClick(action.item, action.index)
            is CartAction.Remove -> onItemRemoveClick(action.item, action.index)
        }
    }

    /**
     * Runs last in onViewCreated, after all stream observers are registered.
     */
    private fun setupViews() {
        binding.appBar.toolbar.apply {
            setTitle(2131953808)
            setNotificationsButtonVisible(false)
        }

        // The carousel gets the same omnibus and offer-link handlers as the cart adapter, plus the
        // content optimizer and the reviews feature flag; it starts hidden.
        binding.productCarousel.setupWithStringRes(
            2131953194,
            ::onRecommendedProductClick,
            ::onRecommendedFavoriteClick,
            ::onRecommendedAddToCartClick,
            ::onNotifyMeClick,
            {},
            featuredOptimizer,
            true,
            2131034961,
            sessionConfig.featureFlags.areReviewsEnabled,
            ::onOmnibusLabelClick,
            ::openProductOfferLink,
        )
        binding.productCarousel.hide()
        // Each prompt request is handled in one pass. On API 34 the permission request runs, while
        // on API 31 with notifications switched off the settings path opens instead. If neither
        // applies, nothing is shown.
        disposables += notificationPromptTrigger.promptRequests().subscribe {
            val sdkVersion = Build.VERSION.SDK_INT
            // The runtime notification permission exists only from API 33; older versions rely on the system setting.
            if (sdkVersion >= 33) {
                requestNotificationPermission(permissionLauncher) {
                    navigateTo(CartPaths.notificationsPermissionPath())
                }
            }
            if (!areNotificationsEnabled() && sdkVersion < 33) {
                navigateTo(CartPaths.notificationsSettingsPath())
            }
            // This is called on every pass, including the one where no prompt was shown.
            notificationPromptTrigger.onPromptHandled()
        }
    }

    /**
     * showLoading first hides the empty, content and error panes, and the branch below then shows
     * the right one; a Loading state leaves only the spinner visible.
     */
    private fun renderCartState(state: CartViewModel.CartState) {
        showLoading(state == CartViewModel.CartState.Loading)
        when (state) {
            is CartViewModel.CartState.Success -> {
                // The threshold and flags must be stored before renderCart, because the button
                // state, the subtitle and a later openCheckout all read them.
                shippingDiscountThreshold = state.minOrderValue
                fulfilmentCheckEnabled = state.config.fulfilmentCheckEnabled
                partialFulfilmentEnabled = state.config.isPartialFulfilmentEnabled
                standardFulfilmentEnabled = state.config.enableStandardFulfilment
                giftCardEnabled = state.config.giftCardEnabled
                renderCart(state.cart)
            }
            is CartViewModel.CartState.Empty -> showEmptyCart(state.cart)
            is CartViewModel.CartState.Error -> showErrorState(state.error is ApiErrorKind.NETWORK)
            else -> Unit
        }
    }

    /**
     * The cart is stored and shared with the activity-level view model before the view is drawn,
     * so the item handlers and other screens see the same cart that is displayed.
     */
    private fun renderCart(cart: Cart) {
        setCart(cart)
        cartDisplayViewModel.updateCart(cart)
        renderCartItems(cart)
        showItemsCount(cart.itemsQuantity())
        renderLoyaltyBanner(cart.loyaltyData, sessionConfig.featureFlags.isLoyaltyManagementEnabled)
        showCartPrice(cart.cartPrice(), cart.currency)
        // For example, with a threshold of 100.0, a price of 80.0 disables the button and a price
        // of 120.0 enables it, unless no product in the cart is available.
        binding.specialButton.isEnabled =
            isAboveShippingThreshold(cart, shippingDiscountThreshold) && !cart.hasNoAvailableProducts
        binding.subtitleText.text = if (cart.hasNoAvailableProducts) {
            getString(2131953048)
        } else {
            // If the threshold is null, the format argument passed here is null.
            getString(2131952879, shippingDiscountThreshold?.let { cart.currency.formatAsPrice(it) })
        }
        // This condition is the exact negation of the button's enabled condition, so the subtitle
        // shows precisely when checkout is disabled.
        binding.subtitleText.setVisible(
            !isAboveShippingThreshold(cart, shippingDiscountThreshold) || cart.hasNoAvailableProducts,
        )
        binding.productCarousel.setCartItems(cart.items)
    }

    /**
     * The panes are hidden whatever the flag says, so callers must show the right pane afterwards.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.emptyState.hide()
        binding.contentLayout.hide()
        binding.errorState.hide()
        binding.cartLoading.setVisible(isLoading)
    }

    private fun showRemovedMessage() = showMessageResource(2131951990)

    private fun handleCartMessage(message: CartViewModel.CartMessage) {
        when (message) {
            is CartViewModel.CartMessage.ItemsChanged -> showItemsChangedMessage()
        }
    }

    /**
     * Retry forces a cart reload and refreshes favorites, passing true to both calls.
     */
    private fun showErrorState(isNetworkError: Boolean) {
        binding.errorState.setupErrorState(isNetworkError) {
            cartViewModel.loadCart(listOf("Cart page"), true)
            favoritesViewModel.refresh(true)
        }
    }

    /**
     * The whole cart is re-rendered from the coupon state. A status snackbar appears only if the
     * added code is found among the cart's coupon items.
     */
    private fun handleCouponState(state: CouponViewModel.CouponViewState) {
        if (state is CouponViewModel.CouponViewState.Added) {
            renderCart(state.cart)
            val coupon = state.cart.couponItems.firstOrNull { it.code == state.coupon }
            if (coupon != null) {
                showSnackbar(coupon.statusCode.toText(state.coupon, requireContext()))
            }
        }
    }

    private fun showItemsChangedMessage() = showMessageResource(2131951900)

    /**
     * Signed-out users see the guest panel with an auth flow callback; any other state hides it.
     */
    private fun showGuestState(isGuest: Boolean) {
        if (isGuest) {
            binding.wishlistEmptyState.setupGuestNavigation(createAuthFlowCallback())
            binding.wishlistEmptyState.show()
            return
        }
        binding.wishlistEmptyState.hide()
    }

    /**
     * The empty cart is still stored and shared, so the cart field stays non-null. Its button
     * opens the promotion taken from the session config.
     */
    private fun showEmptyCart(cart: Cart) {
        setCart(cart)
        cartDisplayViewModel.updateCart(cart)
        binding.contentLayout.hide()
        binding.emptyState.show()
        binding.emptyState.setButtonOnClickListener {
            openPromotion(deepLinkState, sessionConfig.getPromotionId())
        }
    }

    private fun showMessageResource(messageResId: Int) {
        showSnackbar(getString(messageResId))
    }

    private fun showSnackbar(message: String) {
        // The duration is computed from the message itself by calculateSnackbarDuration.
        val snackbar = makeSnackbar(message, duration = message.calculateSnackbarDuration())
        // If the activity has this bottom navigation view, the snackbar is anchored to it;
        // findViewById returns null when the view is missing, and then the snackbar is shown
        // unanchored.
        val bottomNavigation = requireActivity().findViewById<BottomNavigationView>(2131296534)
        if (bottomNavigation != null) {
            snackbar.setAnchorView(bottomNavigation)
        }
        snackbar.show()
    }

    /**
     * Empty and Error states are treated the same way: favorite marks are cleared from the adapter
     * and the carousel's favorite toggle is enabled again.
     */
    private fun handleFavoritesState(favoritesState: FavoritesViewModel.FavoritesState) {
        when (favoritesState) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                cartAdapter.setFavorites(favoritesState.items)
                binding.productCarousel.setFavorites(favoritesState.items)
            }
            is FavoritesViewModel.FavoritesState.EmptyState -> {
                cartAdapter.clearFavorites()
                binding.productCarousel.enableFavoriteToggle()
            }
            is FavoritesViewModel.FavoritesState.ErrorState -> {
                cartAdapter.clearFavorites()
                binding.productCarousel.enableFavoriteToggle()
            }
            else -> Unit
        }
    }

    private fun setCart(cart: Cart?) {
        this.cart = cart
    }

    /**
     * An error shows an empty product list, so the carousel keeps no stale items.
     */
    private fun renderRecommendations(state: CartViewModel.RecommendationsState) {
        binding.productCarousel.setLoading(state == CartViewModel.RecommendationsState.Loading)
        when (state) {
            is CartViewModel.RecommendationsState.Success -> binding.productCarousel.setProducts(state.products)
            is CartViewModel.RecommendationsState.Error -> binding.productCarousel.setProducts(emptyList())
            else -> Unit
        }
    }

    private fun handleCartItemState(state: CartViewModel.CartItemState) {
        // The spinner is on only for Loading, so any other state for the same item ends it.
        cartAdapter.updateItemLoading(state.item, state is CartViewModel.CartItemState.Loading)
        when (state) {
            is CartViewModel.CartItemState.Updated -> {
                handleCartItemAction(state.action)
                renderCart(state.cart)
            }
            is CartViewModel.CartItemState.Emptied -> {
                handleCartItemAction(state.action)
                showEmptyCart(state.cart)
            }
            is CartViewModel.CartItemState.Message -> showMessage(state.message)
            is CartViewModel.CartItemState.Error -> showError(state.error)
            else -> Unit
        }
    }

    /**
     * After an item is moved to the wishlist, favorites are refreshed so the favorite marks match.
     */
    private fun handleCartItemAction(action: CartViewModel.CartItemAction) {
        when (action) {
            CartViewModel.CartItemAction.MOVE_TO_FAVORITES -> favoritesViewModel.refresh(true)
            else -> Unit
        }
    }

    /**
     * AlreadyNotifying needs no feedback; the other states navigate, open the notify guest sheet
     * or show the error.
     */
    private fun handleNotifyState(state: ProductNotifyViewModel.State) {
        when (state) {
            ProductNotifyViewModel.State.AlreadyNotifying -> Unit
            is ProductNotifyViewModel.State.NavToNotifyAvailable ->
                navigateTo(CartPaths.notifyAvailablePath(state.product, arrayOf("Cart page")))
            ProductNotifyViewModel.State.SignedIn -> openGuestSheet(GuestSheetKind.NOTIFY)
            is ProductNotifyViewModel.State.Error -> showError(state.kind)
        }
    }

    private fun showCheckoutError() = showMessageResource(2131953330)

    private fun refreshCart() {
        cartViewModel.loadCart(listOf("Cart page"))
    }

    /**
     * The checkout button shows its spinner only in the Loading state. Ready navigates with the
     * cart held in the field and does nothing if that field is null; CartChanged and ItemsRemoved
     * reload the cart before showing their message.
     */
    private fun handleCheckoutState(state: CartViewModel.CheckoutState) {
        binding.specialButton.showLoading(state == CartViewModel.CheckoutState.Loading)
        when (state) {
            is CartViewModel.CheckoutState.Ready -> {
                cart?.let { cartEvents.publish(CartEvent.NavToCheckout(it)) }
            }
            is CartViewModel.CheckoutState.NoAvailableProducts -> showSnackbar(getString(2131953048))
            is CartViewModel.CheckoutState.CartChanged -> {
                cartViewModel.loadCart(listOf("Cart page"))
                showSnackbar(getString(2131951987))
            }
            is CartViewModel.CheckoutState.ItemsRemoved -> {
                cartViewModel.loadCart(listOf("Cart page"))
                showItemsChangedMessage()
            }
            is CartViewModel.CheckoutState.Error -> showError(state.error)
            else -> Unit
        }
    }

    /**
     * Every state updates the guest panel, but only SignedIn forces a reload of the cart and the
     * favorites.
     */
    internal fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        showGuestState(state == SignedInViewModel.SignedInState.SignedOut)
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            cartViewModel.loadCart(listOf("Cart page"), true)
            favoritesViewModel.refresh(true)
        }
    }

    /**
     * For example, a threshold of 50.0 and a cart price of 50.0 gives true, because the comparison
     * is inclusive; a null threshold always gives false.
     */
    private fun isAboveShippingThreshold(cart: Cart, shippingDiscountThreshold: Double?): Boolean =
        shippingDiscountThreshold != null && cart.cartPrice() >= shippingDiscountThreshold

    /**
     * CartInfo combines the cart's ids, package count, marketplace check, currency and first
     * coupon code with the flags stored by the last Success state; productTotalPrice is passed
     * both inside CartInfo and as a separate argument.
     */
    private fun openCheckout(cart: Cart) {
        openCheckout(
            CartInfo(
                cart.id,
                cart.shipmentId,
                cart.itemsWithPackage.size,
                cart.containsMarketplaceShipments(),
                standardFulfilmentEnabled,
                fulfilmentCheckEnabled,
                partialFulfilmentEnabled,
                giftCardEnabled,
                cart.currency,
                sessionConfig,
                cart.hebeItemsAmount(),
                cart.couponItems.firstOrNull()?.code,
                cart.productTotalPrice,
            ),
            cart.productTotalPrice,
            cart.toCheckoutTrackingData(),
        )
    }

    /**
     * Reached only through the Dismissed event, which activity result code 4 publishes.
     */
    private fun onCheckoutDismissed() {
        navigateTo(CartPaths.orderInterruptedPath())
    }

    private fun openOrderSummary(orderId: String) {
        requireActivity().openOrderSummary(deepLinkState, orderId)
    }

    private fun onOmnibusLabelClick(omnibusEvent: OmnibusEvent) {
        navigateTo(CartPaths.omnibusSheetPath(omnibusEvent))
    }

    private fun openProductOfferLink(name: String?, source: ProductOfferSource) {
        navigateTo(CartPaths.marketplaceSupplierInfoPath(name, source))
    }

    private fun openProductOfferSeeProductLinkAction(name: String?, source: ProductOfferSource) {
        navigateTo(CartPaths.marketplaceSupplierInfoPath(name, source))
    }

    /**
     * Opens the add-coupon destination for the current cart id; without a cart nothing happens.
     */
    internal fun onAddCouponClick(requestKey: String) {
        cart?.let { current ->
            navigateTo(CartPaths.addCouponPath(current.id))
        }
    }

    /**
     * Like the other item handlers, this sends the cart id, the item, its list index, the first
     * coupon code (or null) and the "Cart page" content group; the result comes back through
     * cartItemState.
     */
    private fun onItemIncreaseClick(item: CartItem, index: Int) {
        cart?.let { current ->
            cartViewModel.increaseQuantity(
                current.id,
                item,
                index,
                cart?.couponItems?.firstOrNull()?.code,
                listOf("Cart page"),
            )
        }
    }

    private fun onItemRemoveClick(item: CartItem, index: Int) {
        cart?.let { current ->
            cartViewModel.removeItem(
                current.id,
                item,
                index,
                cart?.couponItems?.firstOrNull()?.code,
                listOf("Cart page"),
            )
        }
    }

    /**
     * Both the placement selection and the recommendation click are tracked before the product
     * details screen opens with the placement labels.
     */
    private fun onRecommendedProductClick(index: Int, details: ProductDetails) {
        val listName = RecommendationPlacement.CART
        val listId = PageType.CART
        val source = IntlRecommendationSlot.CART
        productTracker.selectItemFromPlacement(
            index,
            details,
            listId,
            listName,
            listOf("Cart page"),
            source,
            cart?.couponItems?.firstOrNull()?.code,
        )
        productTracker.trackRecommendedClick(index, details, source)
        openProductDetails(details, listName.label, listId.label, arrayOf("Cart page"))
    }

    /**
     * The outcome arrives later through checkoutState and is handled in handleCheckoutState.
     */
    private fun startCheckout() {
        cart?.let { current ->
            cartViewModel.startCheckout(current.id, fulfilmentCheckEnabled, partialFulfilmentEnabled)
        }
    }

    /**
     * The flag is passed through unchanged to the cart actions path; that destination returns its
     * choice as a CartAction under "cartAction".
     */
    private fun onItemQuantityClick(item: CartItem, index: Int, flag: Boolean) {
        navigateTo(CartPaths.cartActionsPath(item, index, flag))
    }

    private fun onRecommendedFavoriteClick(details: ProductDetails, index: Int) {
        favoritesViewModel.toggleFavorite(
            details,
            index,
            listOf("Cart page"),
            RecommendationPlacement.CART.label,
            PageType.CART.label,
        )
    }

    internal fun onMoveToFavoritesClick(item: CartItem, index: Int) {
        cart?.let { current ->
            cartViewModel.moveToWishlist(
                current.id,
                item,
                index,
                cart?.couponItems?.firstOrNull()?.code,
                listOf("Cart page"),
            )
        }
    }

    private fun onRecommendedAddToCartClick(details: ProductDetails, index: Int) {
        addToCartViewModel.addProductToCart(
            details,
            index,
            contentGroup = listOf("Cart page"),
            tab = RecommendationPlacement.CART.label,
            tabIndex = PageType.CART.label,
        )
    }

    private fun onNotifyMeClick(details: ProductDetails) {
        productNotifyViewModel.checkProductNotifyStatus(details)
    }

    /**
     * The Rx source is turned into a flow and collected in the view lifecycle scope, so collection
     * is cancelled when the view is destroyed. flowWithLifecycle stops collecting below STARTED
     * and resubscribes to the source when STARTED is reached again.
     */
    private fun <T : Any> observe(source: ObservableSource<T>, action: (T) -> Unit) {
        source.asFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Selection is tracked only when product details are present, but navigation always uses the
     * product id.
     */
    private fun onItemProductClick(item: CartItem, index: Int) {
        if (item.productDetails != null) {
            productTracker.selectItemFromPlacement(
                index,
                item.productDetails,
                null,
                null,
                listOf("Cart page"),
                IntlRecommendationSlot.CART,
                cart?.couponItems?.firstOrNull()?.code,
            )
        }
        openProductById(item.productId, null, null, arrayOf("Cart page"))
    }

    private fun onItemRemoveCouponClick(coupon: CartCouponItem) {
        cart?.let { current ->
            cartViewModel.removeCoupon(current.id, coupon, listOf("Cart page"))
        }
    }

    private fun onItemDecreaseClick(item: CartItem, index: Int) {
        cart?.let { current ->
            cartViewModel.decreaseQuantity(
                current.id,
                item,
                index,
                cart?.couponItems?.firstOrNull()?.code,
                listOf("Cart page"),
            )
        }
    }

    /**
     * The line is hidden when exactly 0.0 is left or the currency is unknown. Otherwise, for
     * example with 25.5 left, the formatted price is inserted into the message and made bold.
     */
    private fun showShippingDiscount(amountLeft: Double, currency: AppCurrency?) {
        if (amountLeft == 0.0 || currency == null) {
            binding.shippingText.hide()
            return
        }
        val price = currency.formatAsPrice(amountLeft)
        val text = SpannableBuilder()
            .append(getString(2131951757, price))
            .applyStyle(price, TextStyles.bold())
        binding.shippingText.text = text
        binding.shippingText.show()
    }

    /**
     * Only request code 1 is handled: 1 opens the order summary through the event bus, 2 shows the
     * checkout error, 3 the removed message, 4 publishes Dismissed and 5 the items-changed
     * message. Any other combination is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 reports how the started flow ended through its result code.
        if (requestCode == 1 && resultCode == 1) {
            // The new order is read from the result intent under the key "newOrder".
            val order = data?.getParcelableExtra<Order>("newOrder")
            cartEvents.publish(CartEvent.NavToCheckoutOrderSummary(order!!.orderNumber))
        } else if (requestCode == 1 && resultCode == 2) {
            showCheckoutError()
        } else if (requestCode == 1 && resultCode == 3) {
            showRemovedMessage()
        } else if (requestCode == 1 && resultCode == 4) {
            cartEvents.publish(CartEvent.Dismissed)
        } else if (requestCode == 1 && resultCode == 5) {
            showItemsChangedMessage()
        }
    }

    /**
     * These disposables hold the prompt and checkout-click subscriptions of the current view; they
     * are cleared when the view is destroyed and released when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Screen tracking runs on every resume, and handleSignedInState receives each signed-in state
     * the stream emits.
     */
    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event bus is attached to the view lifecycle before the streams that publish to it
        // are collected.
        cartEvents.observe(viewLifecycleOwner)
        observe(cartViewModel.cartState(viewLifecycleOwner), ::renderCartState)
        observe(favoritesViewModel.observeState(viewLifecycleOwner).toObservable(), ::handleFavoritesState)
        observe(cartViewModel.shippingDiscountState(viewLifecycleOwner), ::handleShippingDiscountState)
        observe(cartViewModel.checkoutState(viewLifecycleOwner), ::handleCheckoutState)
        observe(cartViewModel.recommendationsState(viewLifecycleOwner), ::renderRecommendations)
        observe(cartViewModel.cartItemState(viewLifecycleOwner), ::handleCartItemState)
        observe(cartViewModel.messageState(viewLifecycleOwner), ::handleCartMessage)
        observe(couponViewModel.observeState(viewLifecycleOwner).toObservable(), ::handleCouponState)
        observe(productNotifyViewModel.observeState(viewLifecycleOwner).toObservable(), ::handleNotifyState)
        observe(addToCartViewModel.observe(viewLifecycleOwner).toObservable(), ::handleAddToCartState)
        observe(cartViewModel.reloadEvents(viewLifecycleOwner)) { refreshCart() }
        // Results from other destinations are read from the back stack entry under the keys
        // "cartAction" and "orderInterrupted".
        observeResultForBackStack<CartAction>(2131296609, "cartAction") { action ->
            handleCartAction(action)
        }
        observeResultForBackStack<Boolean>(2131296609, "orderInterrupted") {
            // An interrupted order shows the same snackbar text as the CartChanged checkout state.
            if (it == true) showSnackbar(getString(2131951987))
        }
        setupViews()
    }

    /**
     * These events carry navigation from checkout states and activity results to the consumer of
     * cartEvents; NavToCheckout holds the cart used to build CartInfo.
     */
    sealed class CartEvent {

        data class NavToCheckout(val cart: Cart) : CartEvent()

        data class NavToCheckoutOrderSummary(val orderId: String) : CartEvent()

        object Dismissed : CartEvent()
    }
}
