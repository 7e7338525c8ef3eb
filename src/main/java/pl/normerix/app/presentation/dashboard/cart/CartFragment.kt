package pl.normerix.app.presentation.dashboard.cart

import app.tracking.ProductTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cartlist.CartDisplayViewModel
import app.cart2.CartItemsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import dashboard.DashboardFragment
import events.EventBus
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.clicksThrottled
import extensions.createSnackbar
import app.ui.extensions.getColorCompat
import app.ui.extensions.hide
import extensions.navController
import app.ui.extensions.navigateTo
import extensions.navigateToCheckout
import extensions.onBooleanNavigationResult
import extensions.onNavigationResult
import app.ui.extensions.openOrderSummary
import extensions.openProduct
import app.ui.extensions.openProductById
import app.ui.extensions.openPromotion
import extensions.registerNotificationsPermission
import extensions.requestNotificationsPermission
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showError
import extensions.showInfoDialog
import app.ui.extensions.showMessage
import extensions.snackbarDuration
import extensions.trackScreenView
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
import pl.normerix.app.presentation.deeplink.promotionId
import app.analytics2.ScreenTracker
import spans.SpannableBuilder
import spans.boldSpan
import spans.foregroundColorSpan
import tracking.ItemListId
import tracking.ItemListName
import tracking.ItemSource
import app.viewbinding.viewBinding

open class CartFragment : DashboardFragment(2131492990), AndroidScopeComponent {

    /** CheckoutFragment shows the same screen as the checkout step. */
    protected open val isCheckoutStep = false

    override val scope by fragmentScope()

    private val binding by viewBinding(FragmentCartBinding::bind)

    private val cartViewModel: CartViewModel by viewModel()
    private val cartDisplayViewModel: CartDisplayViewModel by viewModel()
    private val signedInViewModel: SignedInViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val couponViewModel: CouponViewModel by viewModel()
    private val productNotifyViewModel: ProductNotifyViewModel by viewModel()
    private val addToCartViewModel: AddToCartViewModel by viewModel()
    private val notificationPermissionViewModel: NotificationPermissionViewModel by viewModel()
    private val productTracker: ProductTracker by inject()
    private val screenTracker: ScreenTracker by inject()
    private val deepLinkState: DashboardDeepLinkState by inject()
    private val featuredOptimizer: FeaturedProductsContentOptimizer by inject()
    private val sessionConfig: AppSessionConfig by inject()
    private val notificationPromptTrigger: NotificationPromptTrigger by inject()

    /**
     * The callbacks, in order, report the grant (with false) to the view model, open notification
     * settings, and report a denial.
     */
    private var permissionLauncher = registerNotificationsPermission(
        { notificationPermissionViewModel.onPermissionGranted(false) },
        { navigateTo(CartFragmentDirections.actionToNotificationsSettings()) },
        { notificationPermissionViewModel.onPermissionDenied() },
    )

    private val cartAdapter = CartItemsAdapter(
        ::onItemProductClick,
        ::onItemQuantityClick,
        ::onItemRemoveClick,
        ::onMoveToFavoritesClick,
        ::onItemIncreaseClick,
        ::onItemDecreaseClick,
        ::onItemRemoveCouponClick,
        ::onOmnibusLabelClick,
        ::onNotifyMeClick,
        ::onAddCouponClick,
    )
    private val disposables = CompositeDisposable()
    /**
     * These keep their defaults until the first Success state replaces them.
     */
    private var fulfilmentCheckEnabled = false
    private var partialFulfilmentEnabled = false
    private var standardFulfilmentEnabled = true
    private var giftCardEnabled = true
    private var cart: Cart? = null
    private var shippingDiscountThreshold: Double? = null

    /**
     * Checkout, order summary and dismissal navigation go through this bus instead of being called
     * directly. It is attached to the view lifecycle in onViewCreated.
     */
    private val cartEvents = object : EventBus<CartEvent>() {
        override val consumer = Consumer<CartEvent> { event ->
            when (event) {
                is CartEvent.NavToCheckout -> openCheckout(event.cart)
                is CartEvent.NavToCheckoutOrderSummary -> openOrderSummary(event.orderId)
                is CartEvent.Dismissed -> onCheckoutDismissed()
            }
        }
    }

    /**
     * Shows the item list instead of the empty view and hooks up the throttled checkout button.
     */
    private fun renderCartItems(cart: Cart): RecyclerView {
        binding.emptyCartView.hide()
        binding.cartView.show()
        disposables += binding.checkoutButton.clicksThrottled().subscribe { startCheckout() }

        cartAdapter.setCart(cart)
        return binding.cartCheckoutRecycler.apply {
            adapter = cartAdapter
            addDefaultDividers(2131165834)
        }
    }

    private fun showItemsCount(itemCount: Int) {
        // The plural form is picked by itemCount and inserted into the sentence. Only that
        // inserted part gets the colour and bold spans.
        val itemText = resources.getQuantityString(2131820549, itemCount, itemCount)

        val formattedString = SpannableBuilder()
            .append(getString(2131952676, itemText))
            .spanText(itemText, foregroundColorSpan(getColorCompat(2131034961)))
            .spanText(itemText, boldSpan())

        binding.cartDescription.apply {
            text = formattedString
            show()
        }
    }

    private fun renderLoyaltyBanner(loyaltyData: CartLoyaltyData?, loyaltyFeatureEnabled: Boolean) {
        if (loyaltyData == null || !loyaltyFeatureEnabled) return

        binding.cartLoyaltyBanner.apply {
            show()
            bind(
                false,
                loyaltyData.awardedDiamondsValue,
                loyaltyData.receiveNextDiamondAfter,
            ) {
                showInfoDialog(getString(2131952378), getString(2131951620))
            }
        }
    }

    private fun handleAddToCartState(state: AddToCartViewModel.AddToCartState) {
        // Success reloads the cart so the newly added recommended product shows up in the list.
        when (state) {
            is AddToCartViewModel.AddToCartState.Success -> cartViewModel.loadCart(listOf("Cart page"))
            is AddToCartViewModel.AddToCartState.Error -> showError(state.error)
            is AddToCartViewModel.AddToCartState.Message -> showMessage(state.message)
            else -> Unit
        }
    }

    private fun handleShippingDiscountState(state: CartViewModel.ShippingDiscountState) {
        when (state) {
            is CartViewModel.ShippingDiscountState.Loaded -> showShippingDiscount(state.amountLeft, state.currency)
        }
    }

    private fun showCartPrice(price: Double, currency: AppCurrency) {
        binding.totalPrice.text = currency.formatAsPrice(price)
    }

    private fun handleCartAction(action: CartAction) {
        when (action) {
            is CartAction.MoveToWishlist -> onMoveToFavoritesClick(action.item, action.index)
            is CartAction.Remove -> onItemRemoveClick(action.item, action.index)
        }
    }

    private fun setupViews() {
        binding.cartToolbar.toolbar.apply {
            setTitle(2131953808)
            setNotificationsButtonVisible(false)
        }

        binding.frequentlyBoughtTogether.setup(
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
            ::openProductOfferSeeProductLinkAction,
            ::openProductOfferLink,
        )
        binding.frequentlyBoughtTogether.hide()
        // Each prompt request is acknowledged right after this block runs. That happens before any
        // permission result comes back, whatever the outcome.
        disposables += notificationPromptTrigger.promptRequests().subscribe {
            val sdkVersion = Build.VERSION.SDK_INT
            // The runtime notification permission exists only from API 33; older versions rely on the system setting.
            if (sdkVersion >= 33) {
                requestNotificationsPermission(permissionLauncher) {
                    navigateTo(CartFragmentDirections.actionToNotificationsPermission())
                }
            }
            // Below API 33 with notifications already on, nothing is shown.
            if (!areNotificationsEnabled() && sdkVersion < 33) {
                navigateTo(CartFragmentDirections.actionToNotificationsSettings())
            }
            notificationPromptTrigger.onPromptHandled()
        }
    }

    private fun renderCartState(state: CartViewModel.CartState) {
        // Every state first hides the empty, cart and error views. Only the branch below shows one
        // again, so Loading and unhandled states leave just the spinner or nothing.
        showLoading(state == CartViewModel.CartState.Loading)
        when (state) {
            is CartViewModel.CartState.Success -> {
                // These must be stored before renderCart, which reads shippingDiscountThreshold;
                // openCheckout and startCheckout later read the fulfilment and gift card flags
                // from here.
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
     * Shared by cart, coupon and item updates. It keeps the cart, reports it, and refreshes the
     * list, count, loyalty banner, price, checkout state and recommendations' cart items.
     */
    private fun renderCart(cart: Cart) {
        setCart(cart)
        cartDisplayViewModel.onCartLoaded(cart)
        renderCartItems(cart)
        showItemsCount(cart.itemsQuantity())
        renderLoyaltyBanner(cart.loyaltyData, sessionConfig.featureFlags.isLoyaltyManagementEnabled)
        showCartPrice(cart.cartPrice(), cart.currency)
        // Checkout needs both the minimum order value and at least one available product.
        binding.checkoutButton.isEnabled =
            isAboveShippingThreshold(cart, shippingDiscountThreshold) && !cart.hasNoAvailableProducts
        // When no product is available, that message wins over the minimum order message. A null
        // threshold is passed into the format string as null.
        binding.cartErrorText.text = if (cart.hasNoAvailableProducts) {
            getString(2131953048)
        } else {
            getString(2131952879, shippingDiscountThreshold?.let { cart.currency.formatAsPrice(it) })
        }
        binding.cartErrorText.setVisible(
            !isAboveShippingThreshold(cart, shippingDiscountThreshold) || cart.hasNoAvailableProducts,
        )
        binding.frequentlyBoughtTogether.setCartItems(cart.items)
    }

    private fun showLoading(isLoading: Boolean) {
        binding.emptyCartView.hide()
        binding.cartView.hide()
        binding.errorStateLayout.hide()
        binding.cartLoading.setVisible(isLoading)
    }

    private fun showRemovedMessage() = showMessageResource(2131951990)

    private fun handleCartMessage(message: CartViewModel.CartMessage) {
        when (message) {
            is CartViewModel.CartMessage.ItemsChanged -> showItemsChangedMessage()
        }
    }

    /**
     * Retry reloads both the cart and the favorites.
     */
    private fun showErrorState(isNetworkError: Boolean) {
        binding.errorStateLayout.setupErrorState(isNetworkError) {
            cartViewModel.loadCart(listOf("Cart page"), true)
            favoritesViewModel.loadFavorites()
        }
    }

    private fun handleCouponState(state: CouponViewModel.CouponState) {
        if (state is CouponViewModel.CouponState.Applied) {
            renderCart(state.cart)
            // The snackbar only appears when the applied code is among the cart's coupon items.
            val coupon = state.cart.couponItems.firstOrNull { it.code == state.code }
            if (coupon != null) {
                showSnackbar(coupon.statusCode.toText(state.code, requireContext()))
            }
        }
    }

    private fun showItemsChangedMessage() = showMessageResource(2131951900)

    private fun showGuestState(isGuest: Boolean) {
        if (isGuest) {
            binding.guestState.setupGuestNavigation(navController())
            binding.guestState.show()
            return
        }
        binding.guestState.hide()
    }

    /**
     * The empty cart is still stored and reported, so later handlers have a cart id.
     */
    private fun showEmptyCart(cart: Cart) {
        setCart(cart)
        cartDisplayViewModel.onCartLoaded(cart)
        binding.cartView.hide()
        binding.emptyCartView.show()
        binding.emptyCartView.setButtonOnClickListener {
            openPromotion(deepLinkState, sessionConfig.promotionId)
        }
    }

    private fun showMessageResource(messageResId: Int) {
        showSnackbar(getString(messageResId))
    }

    private fun showSnackbar(message: String) {
        val snackbar = createSnackbar(message, duration = snackbarDuration(message))
        // The snackbar is anchored above the bottom navigation when the activity has one;
        // otherwise it keeps its default position.
        val bottomNavigation = requireActivity().findViewById<BottomNavigationView>(2131296534)
        if (bottomNavigation != null) {
            snackbar.setAnchorView(bottomNavigation)
        }
        snackbar.show()
    }

    /**
     * Empty and error states both clear the favorites markers in the cart list and in the
     * recommendations.
     */
    private fun handleFavoritesState(favoritesState: FavoritesViewModel.FavoritesState) {
        when (favoritesState) {
            is FavoritesViewModel.FavoritesState.SuccessState -> {
                cartAdapter.setFavorites(favoritesState.items)
                binding.frequentlyBoughtTogether.setFavorites(favoritesState.items)
            }
            is FavoritesViewModel.FavoritesState.EmptyState -> {
                cartAdapter.clearFavorites()
                binding.frequentlyBoughtTogether.clearFavorites()
            }
            is FavoritesViewModel.FavoritesState.ErrorState -> {
                cartAdapter.clearFavorites()
                binding.frequentlyBoughtTogether.clearFavorites()
            }
            else -> Unit
        }
    }

    private fun setCart(cart: Cart?) {
        this.cart = cart
    }

    private fun renderRecommendations(state: CartViewModel.RecommendationsState) {
        // The loading flag is set for every state. Error clears the list rather than keeping older
        // products.
        binding.frequentlyBoughtTogether.setLoading(state == CartViewModel.RecommendationsState.Loading)
        when (state) {
            is CartViewModel.RecommendationsState.Success -> binding.frequentlyBoughtTogether.setProducts(state.products)
            is CartViewModel.RecommendationsState.Error -> binding.frequentlyBoughtTogether.setProducts(emptyList())
            else -> Unit
        }
    }

    private fun handleCartItemState(state: CartViewModel.CartItemState) {
        // The item's loading flag is set for every item state, so any state other than Loading
        // clears it.
        cartAdapter.setItemLoading(state.item, state is CartViewModel.CartItemState.Loading)
        when (state) {
            is CartViewModel.CartItemState.Updated -> {
                // Favorites are refreshed before re-rendering after a move, so the favorites
                // markers match the new wishlist.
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

    private fun handleCartItemAction(action: CartViewModel.CartItemAction) {
        when (action) {
            CartViewModel.CartItemAction.MOVE_TO_FAVORITES -> favoritesViewModel.refreshFavorites(true)
            else -> Unit
        }
    }

    private fun handleNotifyState(state: ProductNotifyViewModel.NotifyState) {
        when (state) {
            ProductNotifyViewModel.NotifyState.Loading -> Unit
            is ProductNotifyViewModel.NotifyState.Subscribed ->
                navigateTo(CartFragmentDirections.actionToNotifyMe(state.data, arrayOf("Cart page")))
            ProductNotifyViewModel.NotifyState.LoginRequired -> navigateTo(CartFragmentDirections.actionToLogin())
            is ProductNotifyViewModel.NotifyState.Error -> showError(state.error)
        }
    }

    private fun showCheckoutError() = showMessageResource(2131953330)

    private fun refreshCart() {
        cartViewModel.loadCart(listOf("Cart page"))
    }

    private fun handleCheckoutState(state: CartViewModel.CheckoutState) {
        binding.checkoutButton.setLoading(state == CartViewModel.CheckoutState.Loading)
        when (state) {
            is CartViewModel.CheckoutState.Ready -> {
                // With no stored cart, a Ready state leads nowhere.
                cart?.let { cartEvents.topPublish(CartEvent.NavToCheckout(it)) }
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

    private fun handleSignedInState(state: SignedInViewModel.SignedInState) {
        // Only SignedOut shows the guest view. Only SignedIn reloads the cart and favorites, the
        // same way the error retry does; other states just hide the guest view.
        showGuestState(state == SignedInViewModel.SignedInState.SignedOut)
        if (state == SignedInViewModel.SignedInState.SignedIn) {
            cartViewModel.loadCart(listOf("Cart page"), true)
            favoritesViewModel.loadFavorites()
        }
    }

    /**
     * False while no threshold has arrived, so checkout stays disabled until a Success state
     * stores minOrderValue. With a threshold of 50.0, a cart price of 49.99 gives false and 50.0
     * gives true.
     */
    private fun isAboveShippingThreshold(cart: Cart, shippingDiscountThreshold: Double?): Boolean =
        shippingDiscountThreshold != null && cart.cartPrice() >= shippingDiscountThreshold

    /**
     * CartInfo takes its fulfilment and gift card flags from the last Success state and its coupon
     * code from the first coupon item. productTotalPrice is passed both inside CartInfo and on its
     * own.
     */
    private fun openCheckout(cart: Cart) {
        navigateToCheckout(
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

    private fun onCheckoutDismissed() {
        navigateTo(CartFragmentDirections.actionToCheckoutDismissed())
    }

    private fun openOrderSummary(orderId: String) {
        requireActivity().openOrderSummary(deepLinkState, orderId)
    }

    private fun onOmnibusLabelClick(omnibusEvent: OmnibusEvent) {
        navigateTo(CartFragmentDirections.actionToOmnibusInfo(omnibusEvent), isDialog = true)
    }

    private fun openProductOfferLink(name: String, source: ProductOfferSource) {
        navigateTo(CartFragmentDirections.actionToProductOffers(name, source))
    }

    private fun openProductOfferSeeProductLinkAction(name: String, source: ProductOfferSource) {
        navigateTo(CartFragmentDirections.actionToProductOfferDetails(name, source))
    }

    private fun onAddCouponClick(requestKey: String) {
        // Cart actions are ignored until a cart has been stored by a Success or Empty state.
        cart?.let { current ->
            navigateTo(CartFragmentDirections.actionToCoupons(current.id), requestKey = requestKey, isDialog = true)
        }
    }

    private fun onItemIncreaseClick(item: CartItem, index: Int) {
        // Only the first coupon code is passed along, read from the stored cart at click time.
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

    private fun onRecommendedProductClick(index: Int, details: ProductDetails) {
        val listName = ItemListName.CART
        val listId = ItemListId.CART
        val source = ItemSource.CART
        productTracker.trackProductClick(
            index,
            details,
            listName,
            listId,
            listOf("Cart page"),
            source,
            cart?.couponItems?.firstOrNull()?.code,
        )
        productTracker.trackSelectItem(index, details, source)
        openProduct(details, listName.value, listId.value, arrayOf("Cart page"))
    }

    private fun startCheckout() {
        // Checkout starts with the fulfilment flags from the last Success state.
        cart?.let { current ->
            cartViewModel.startCheckout(current.id, fulfilmentCheckEnabled, partialFulfilmentEnabled)
        }
    }

    private fun onItemQuantityClick(item: CartItem, index: Int, flag: Boolean) {
        navigateTo(CartFragmentDirections.actionToQuantityPicker(item, index, flag), isDialog = true)
    }

    private fun onRecommendedFavoriteClick(details: ProductDetails, index: Int) {
        favoritesViewModel.toggleFavorite(
            details,
            index,
            listOf("Cart page"),
            ItemListName.CART.value,
            ItemListId.CART.value,
        )
    }

    private fun onMoveToFavoritesClick(item: CartItem, index: Int) {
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
        addToCartViewModel.addToCart(
            details,
            index,
            superCategoryNames = listOf("Cart page"),
            listName = ItemListName.CART.value,
            listId = ItemListId.CART.value,
        )
    }

    private fun onNotifyMeClick(details: ProductDetails) {
        productNotifyViewModel.notifyMe(details)
    }

    /**
     * Collection runs only while the view is at least STARTED. flowWithLifecycle cancels it below
     * that state and collects the source again on the next start, so values emitted while stopped
     * are only seen if the source replays them.
     */
    private fun <T : Any> observe(source: ObservableSource<T>, action: (T) -> Unit) {
        source.asFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onItemProductClick(item: CartItem, index: Int) {
        // The click is tracked only when product details exist, but the product is opened by id
        // either way.
        if (item.productDetails != null) {
            productTracker.trackProductClick(
                index,
                item.productDetails,
                null,
                null,
                listOf("Cart page"),
                ItemSource.CART,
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

    private fun showShippingDiscount(amountLeft: Double, currency: AppCurrency?) {
        // An amount of exactly 0.0 or an unknown currency hides the banner. An amount of 12.5 is
        // formatted by the currency and shown in bold inside the message.
        if (amountLeft == 0.0 || currency == null) {
            binding.approachingShippingDiscount.hide()
            return
        }
        val price = currency.formatAsPrice(amountLeft)
        val text = SpannableBuilder()
            .append(getString(2131951757, price))
            .spanText(price, boldSpan())
        binding.approachingShippingDiscount.text = text
        binding.approachingShippingDiscount.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 reports how the started flow ended through its result code.
        if (requestCode == 1 && resultCode == 1) {
            val order = data?.getParcelableExtra<Order>("newOrder")
            // The finished order arrives under "newOrder", and only its order number is forwarded.
            cartEvents.topPublish(CartEvent.NavToCheckoutOrderSummary(order!!.orderNumber))
        } else if (requestCode == 1 && resultCode == 2) {
            showCheckoutError()
        } else if (requestCode == 1 && resultCode == 3) {
            showRemovedMessage()
        } else if (requestCode == 1 && resultCode == 4) {
            cartEvents.topPublish(CartEvent.Dismissed)
        } else if (requestCode == 1 && resultCode == 5) {
            showItemsChangedMessage()
        }
    }

    /**
     * These disposables hold the prompt and checkout-click subscriptions and are released only
     * when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only on first display.
        trackScreenView(screenTracker)
        signedInViewModel.observeState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bus is attached before any observer starts, because handleCheckoutState publishes to
        // it.
        cartEvents.attach(viewLifecycleOwner)
        observe(cartViewModel.cartState(viewLifecycleOwner), ::renderCartState)
        observe(favoritesViewModel.favoritesState(viewLifecycleOwner), ::handleFavoritesState)
        observe(cartViewModel.shippingDiscountState(viewLifecycleOwner), ::handleShippingDiscountState)
        observe(cartViewModel.checkoutState(viewLifecycleOwner), ::handleCheckoutState)
        observe(cartViewModel.recommendationsState(viewLifecycleOwner), ::renderRecommendations)
        observe(cartViewModel.cartItemState(viewLifecycleOwner), ::handleCartItemState)
        observe(cartViewModel.messageState(viewLifecycleOwner), ::handleCartMessage)
        observe(couponViewModel.couponState(viewLifecycleOwner), ::handleCouponState)
        observe(productNotifyViewModel.notifyState(viewLifecycleOwner), ::handleNotifyState)
        observe(addToCartViewModel.addToCartState(viewLifecycleOwner), ::handleAddToCartState)
        observe(cartViewModel.reloadEvents(viewLifecycleOwner)) { refreshCart() }
        // A "cartAction" result moves to the wishlist or removes the item at the given index.
        onNavigationResult(2131296609, "cartAction") { action: CartAction ->
            handleCartAction(action)
        }
        // An interrupted order is only reported with a snackbar; the cart is not reloaded here.
        onBooleanNavigationResult(2131296609, "orderInterrupted") {
            showSnackbar(getString(2131951987))
        }
        setupViews()
    }

    /**
     * Events handled by cartEvents: go to checkout with a cart, show an order summary by id, or
     * handle a dismissed checkout.
     */
    sealed class CartEvent {

        data class NavToCheckout(val cart: Cart) : CartEvent()

        data class NavToCheckoutOrderSummary(val orderId: String) : CartEvent()

        object Dismissed : CartEvent()
    }
}
