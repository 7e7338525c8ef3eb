/*
 * Runs the cart screen's work as Rx chains, each added to one CompositeDisposable. Results go out
 * through six EventRelays, which the screen observes per lifecycle owner: the whole cart, the
 * amount left to the minimum order, checkout checks, recommendations, per-item changes and one-off
 * messages. Each item action that reaches the server goes through changeItem, which emits Loading
 * for that item and then the returned cart, as Emptied when it has no items. A successful
 * non-empty load also emits the minimum-order figure and starts the recommendations request.
 * Disposing the container in onCleared stops every chain still running.
 */
package pl.normerix.app.presentation.dashboard.cart

import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import analytics.tracking.CartAnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.cart.CartApiHolder
import app.cart.CartInventoryReserver
import app.cart.CartItemQuantityUpdater
import app.cart.CartItemRemover
import app.cart.GetCurrentCartUseCase
import app.cart.MoveItemToFavoritesUseCase
import app.cart2.RefreshSignal
import app.coupon.RemoveCouponUseCase
import app.coupon.ValidateCouponsUseCase
import app.customer2.CustomerSynchronizer
import app.errors.ApiError
import app.errors.ErrorMapper
import app.recommendations.RecommendationsRepository
import app.tracking.wishlist.WishlistTracker
import app.tracking2.ProductListTracker
import events.EventRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartContent
import pl.normerix.app.data.entities.CartCouponItem
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CouponExpiredException
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.delve.ApiDelveContentAssetId
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.sentry.SentryTracker

/**
 * The cart screen: loads the current cart with the site's minimum order value, changes item
 * quantities, removes items and coupons, moves items to the wish list and checks the cart before
 * checkout. Every change answers with the cart as the server recomputed it.
 */
class CartViewModel(
    private val getCurrentCartUseCase: GetCurrentCartUseCase,
    private val customerSynchronizer: CustomerSynchronizer,
    private val recommendationsRepository: RecommendationsRepository,
    private val cartItemRemover: CartItemRemover,
    private val cartItemQuantityUpdater: CartItemQuantityUpdater,
    private val moveItemToFavoritesUseCase: MoveItemToFavoritesUseCase,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val cartInventoryReserver: CartInventoryReserver,
    private val cartApiHolder: CartApiHolder,
    private val validateCouponsUseCase: ValidateCouponsUseCase,
    private val sitePreferencesRepository: SitePreferencesRepository,
    private val cartAnalyticsTracker: CartAnalyticsTracker,
    private val wishlistTracker: WishlistTracker,
    private val errorMapper: ErrorMapper,
    private val refreshSignal: RefreshSignal,
    private val lbxTracker: LBXTracker,
    private val sentryTracker: SentryTracker,
    private val productListTracker: ProductListTracker,
) : ViewModel() {

    /**
     * Each loadCart run emits Loading and then one of the others. Empty replaces Success for a
     * cart without items and carries no minimum order or preferences.
     */
    sealed class CartState {
        object Loading : CartState()
        data class Success(val cart: Cart, val minOrderValue: Double?, val config: SitePreferences) : CartState()
        data class Empty(val cart: Cart) : CartState()
        data class Error(val error: ApiErrorKind) : CartState()
    }

    /**
     * Loaded is the only state, and it is emitted only after a non-empty cart has loaded.
     */
    sealed class ShippingDiscountState {
        /** How much more the products must cost before the minimum order value is reached. */
        data class Loaded(val amountLeft: Double, val currency: AppCurrency?) : ShippingDiscountState()
    }

    /**
     * Each startCheckout run emits Loading and then one of the others, chosen in startCheckout or
     * toCheckoutError.
     */
    sealed class CheckoutState {
        object Loading : CheckoutState()
        object Ready : CheckoutState()
        object NoAvailableProducts : CheckoutState()
        object CartChanged : CheckoutState()
        object ItemsRemoved : CheckoutState()
        data class Error(val error: ApiErrorKind) : CheckoutState()
    }

    sealed class RecommendationsState {
        object Loading : RecommendationsState()
        data class Success(val products: List<ProductDetails>) : RecommendationsState()
        object Error : RecommendationsState()
    }

    /**
     * The action is carried in Updated and Emptied so the screen knows which change produced the
     * new cart.
     */
    enum class CartItemAction { INCREASE, DECREASE, REMOVE, MOVE_TO_FAVORITES, REMOVE_COUPON }

    /**
     * Every state carries the row it concerns, so the screen can find that row. Both CartItem rows
     * and CartCouponItem coupons are passed here as CartContent.
     */
    sealed class CartItemState(val item: CartContent) {
        class Loading(item: CartContent) : CartItemState(item)
        class Updated(item: CartContent, val cart: Cart, val action: CartItemAction) : CartItemState(item)
        class Emptied(item: CartContent, val cart: Cart, val action: CartItemAction) : CartItemState(item)
        class Message(item: CartContent, @StringRes val message: Int) : CartItemState(item)
        class Error(item: CartContent, val error: ApiErrorKind) : CartItemState(item)
    }

    sealed class CartMessage {
        object ItemsChanged : CartMessage()
    }

    private val cartRelay = EventRelay<CartState>()
    private val shippingDiscountRelay = EventRelay<ShippingDiscountState>()
    private val checkoutRelay = EventRelay<CheckoutState>()
    private val recommendationsRelay = EventRelay<RecommendationsState>()
    private val cartItemRelay = EventRelay<CartItemState>()
    private val messageRelay = EventRelay<CartMessage>()
    /**
     * Every chain below is added here, and all are disposed together in onCleared, so their
     * callbacks stop once the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each relay is observed per lifecycle owner and handed to the screen as an Observable.
     */
    fun cartState(owner: LifecycleOwner): Observable<CartState> = cartRelay.observe(owner).toObservable()
    fun shippingDiscountState(owner: LifecycleOwner): Observable<ShippingDiscountState> = shippingDiscountRelay.observe(owner).toObservable()
    fun checkoutState(owner: LifecycleOwner): Observable<CheckoutState> = checkoutRelay.observe(owner).toObservable()
    fun recommendationsState(owner: LifecycleOwner): Observable<RecommendationsState> = recommendationsRelay.observe(owner).toObservable()
    fun cartItemState(owner: LifecycleOwner): Observable<CartItemState> = cartItemRelay.observe(owner).toObservable()
    fun messageState(owner: LifecycleOwner): Observable<CartMessage> = messageRelay.observe(owner).toObservable()

    /** Fires whenever another screen changed the basket (an item added, a guest basket merged). */
    fun reloadEvents(owner: LifecycleOwner): Observable<Unit> = refreshSignal.observe(owner).toObservable()

    /**
     * Coupons that no longer apply are dropped by the server first (reported as ItemsChanged); the
     * cart is then loaded. With force, the customer is synchronised before the cart is read.
     */
    fun loadCart(contentGroup: List<String>, force: Boolean = false) {
        // With force, errors from loading the customer are swallowed by onErrorComplete, so a
        // failed sync still goes on to read the cart. Without force, the chain starts from an
        // already completed Completable.
        val sync = if (force) customerSynchronizer.loadCustomerOnIo().ignoreElement().onErrorComplete() else io.reactivex.rxjava3.core.Completable.complete()
        // andThen subscribes to getOrCreateCart only after the sync completes, so the cart is read
        // after the customer update.
        disposables += sync.andThen(getCurrentCartUseCase.getOrCreateCart())
            .flatMap { cart ->
                validateCouponsUseCase.validate(cart.id).flatMap { removed ->
                    if (removed) {
                        // ItemsChanged is emitted inside the chain, before the cart is read again,
                        // so the message can reach the screen ahead of the new cart state.
                        messageRelay.emit(CartMessage.ItemsChanged)
                        // The cart is fetched again so the loaded cart reflects the coupons that
                        // validation removed.
                        getCurrentCartUseCase.getOrCreateCart()
                    } else {
                        // When validation removed nothing, the cart from the first request is
                        // reused, and no second fetch is made.
                        Single.just(cart)
                    }
                }
            }
            .flatMap { cart -> sitePreferencesRepository.getPreferences().map { cart to it } }
            .doOnSubscribe { cartRelay.emit(CartState.Loading) }
            .subscribeBy(
                onError = {
                    sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.FETCH_BASKET, it, contentGroup)
                    cartRelay.emit(CartState.Error(errorMapper.map(it).kind))
                },
                onSuccess = { (cart, preferences) -> onCartLoaded(cart, preferences, contentGroup) },
            )
    }

    private fun onCartLoaded(cart: Cart, preferences: SitePreferences, contentGroup: List<String>) {
        // Tracking runs before the empty check, so an empty cart is tracked too.
        cartAnalyticsTracker.trackMcCart(cart)
        // An empty cart stops here: no shipping figure and no recommendations are requested for
        // it.
        if (cart.isEmpty()) {
            cartRelay.emit(CartState.Empty(cart))
            return
        }
        val minOrderValue = preferences.minimumCartValue
        cartRelay.emit(CartState.Success(cart, minOrderValue, preferences))
        // Emitted right after Success, with the same cart's currency, which may be null.
        shippingDiscountRelay.emit(
            ShippingDiscountState.Loaded(amountLeft(cart, minOrderValue), cart.currency)
        )
        // Recommendations are requested only for a non-empty cart, using that cart's id and
        // products.
        loadRecommendations(cart, contentGroup)
    }

    private fun loadRecommendations(cart: Cart, contentGroup: List<String>) {
        // Items without productDetails are dropped by mapNotNull, so the request can list fewer
        // products than the cart has items. A failure only emits RecommendationsState.Error and
        // leaves the cart state alone.
        disposables += recommendationsRepository.loadCartPlacementRecommendations(
            ApiDelveEventType.SHOPPING_CART_PAGE_VIEW,
            ApiDelveContentAssetId.CART,
            cart.id,
            cart.items.mapNotNull { it.productDetails },
        )
            .doOnSubscribe { recommendationsRelay.emit(RecommendationsState.Loading) }
            .subscribeBy(
                onError = { recommendationsRelay.emit(RecommendationsState.Error) },
                onSuccess = { products ->
                    productListTracker.trackProductListView(
                        items = products,
                        listId = PageType.CART,
                        listName = RecommendationPlacement.CART,
                        placement = RecommendationSection.FREQUENTLY_BOUGHT_TOGETHER,
                        contentGroup = contentGroup,
                    )
                    recommendationsRelay.emit(RecommendationsState.Success(products))
                },
            )
    }

    /** One more unit, unless the item is already at the most a customer may order. */
    fun increaseQuantity(cartId: String, item: CartItem, index: Int, couponCode: String?, contentGroup: List<String>) {
        // At or above the limit, no request is made and the screen gets a Message with
        // R.string.product_quantity_limited. Example: quantity 5 with maximumQuantity 5 stops
        // here.
        if (item.quantity >= item.maximumQuantity) {
            cartItemRelay.emit(CartItemState.Message(item, R.string.product_quantity_limited))
            return
        }
        changeItem(item, CartItemAction.INCREASE, contentGroup, SentryTracker.SentryErrorEvent.BASKET_CHANGE_QUANTITY) {
            // The absolute new quantity is sent, computed from the item as passed in: quantity 2
            // sends 3.
            cartItemQuantityUpdater.changeItemQuantity(cartId, item.itemId, item.productId, item.quantity + 1)
        }
    }

    /** One unit less; at one unit the item is removed. */
    fun decreaseQuantity(cartId: String, item: CartItem, index: Int, couponCode: String?, contentGroup: List<String>) {
        // A quantity of 1 or less is handed to removeItem, so the request, the Sentry event and
        // the resulting action are those of a removal (REMOVE, not DECREASE).
        if (item.quantity <= 1) {
            removeItem(cartId, item, index, couponCode, contentGroup)
            return
        }
        changeItem(item, CartItemAction.DECREASE, contentGroup, SentryTracker.SentryErrorEvent.BASKET_CHANGE_QUANTITY) {
            cartItemQuantityUpdater.changeItemQuantity(cartId, item.itemId, item.productId, item.quantity - 1)
        }
    }

    fun removeItem(cartId: String, item: CartItem, index: Int, couponCode: String?, contentGroup: List<String>) {
        // The server's reply to the removal is the whole recomputed cart, which changeItem emits
        // as Updated or Emptied.
        changeItem(item, CartItemAction.REMOVE, contentGroup, SentryTracker.SentryErrorEvent.REMOVE_FROM_BASKET) {
            cartItemRemover.removeCartItem(cartId, item.itemId)
        }
    }

    fun moveToWishlist(cartId: String, item: CartItem, index: Int, couponCode: String?, contentGroup: List<String>) {
        changeItem(item, CartItemAction.MOVE_TO_FAVORITES, contentGroup, SentryTracker.SentryErrorEvent.ADD_TO_WISHLIST) {
            moveItemToFavoritesUseCase.moveToFavorites(cartId, item.itemId, item.productId)
                .doOnSuccess {
                    wishlistTracker.addCartItemToWishlist(item, index, contentGroup, null, null, null)
                    lbxTracker.logActionEvent(LBXActionType.ADD_TO_WISHLIST, item.productId)
                }
        }
    }

    fun removeCoupon(cartId: String, coupon: CartCouponItem, contentGroup: List<String>) {
        changeItem(coupon, CartItemAction.REMOVE_COUPON, contentGroup, SentryTracker.SentryErrorEvent.FETCH_BASKET) {
            // A coupon goes through the same per-row path as an item, so its row gets the same
            // Loading, Updated, Emptied and Error states.
            removeCouponUseCase.remove(cartId, coupon.couponItemId)
        }
    }

    /**
     * The request is passed as a function that changeItem calls once. Loading is emitted for the
     * row on subscribe, and the outcome is reported for that same row.
     */
    private fun changeItem(
        item: CartContent,
        action: CartItemAction,
        contentGroup: List<String>,
        event: SentryTracker.SentryErrorEvent,
        change: () -> Single<Cart>,
    ) {
        // Errors are logged to Sentry under the event the caller chose, then mapped to an
        // ApiErrorKind. A success tracks the new cart, and the state depends on whether the cart
        // has any items left.
        disposables += change()
            .doOnSubscribe { cartItemRelay.emit(CartItemState.Loading(item)) }
            .subscribeBy(
                onError = {
                    sentryTracker.logStandardEvent(event, it, contentGroup)
                    cartItemRelay.emit(CartItemState.Error(item, errorMapper.map(it).kind))
                },
                onSuccess = { cart ->
                    cartAnalyticsTracker.trackMcCart(cart)
                    cartItemRelay.emit(
                        if (cart.isEmpty()) CartItemState.Emptied(item, cart, action) else CartItemState.Updated(item, cart, action)
                    )
                },
            )
    }

    /**
     * Before checkout the server drops coupons that no longer apply (ItemsRemoved). With the
     * fulfilment check on, the stock is reserved: an expired coupon gives ItemsRemoved, stock that
     * is gone gives CartChanged, and a cart with nothing available gives NoAvailableProducts.
     */
    fun startCheckout(cartId: String, fulfilmentCheckEnabled: Boolean, partialFulfilmentEnabled: Boolean) {
        // Coupon validation always runs first. A removal ends the check with ItemsRemoved and
        // reserves no stock, even when fulfilmentCheckEnabled is true.
        val check: Single<CheckoutState> = validateCouponsUseCase.validate(cartId).flatMap { removed ->
            when {
                removed -> Single.just(CheckoutState.ItemsRemoved)
                // With the fulfilment check off, no stock is reserved and the cart counts as ready
                // once validation has removed nothing.
                !fulfilmentCheckEnabled -> Single.just(CheckoutState.Ready)
                else -> cartInventoryReserver.reserveInventory(cartId, isClickAndCollect = false, storeSet = false)
                    .map { cart -> if (cart.hasNoAvailableProducts) CheckoutState.NoAvailableProducts else CheckoutState.Ready }
            }
        }
        // Loading is emitted on subscribe, then exactly one result: the state from the check, or
        // an error converted by toCheckoutError.
        disposables += check
            .doOnSubscribe { checkoutRelay.emit(CheckoutState.Loading) }
            .subscribeBy(
                onError = { checkoutRelay.emit(toCheckoutError(it)) },
                onSuccess = { checkoutRelay.emit(it) },
            )
    }

    private fun toCheckoutError(throwable: Throwable): CheckoutState = when {
        // CouponExpiredException is checked before errorMapper, so an expired coupon raised by
        // validation or by reservation becomes ItemsRemoved rather than an error state.
        throwable is CouponExpiredException -> CheckoutState.ItemsRemoved
        else -> when (val error = errorMapper.map(throwable)) {
            is ApiError.ProductItemNotAvailableError -> CheckoutState.CartChanged
            else -> CheckoutState.Error(error.kind)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the shared container cancels whichever cart, item, checkout or recommendation
        // request is still in flight.
        disposables.dispose()
    }

    private companion object {
        /**
         * A missing minimum gives 0.0; otherwise the difference is floored at 0.0. Example:
         * minimum 100.0 with cartPrice 72.5 gives 27.5, and cartPrice 120.0 gives 0.0 rather than
         * -20.0.
         */
        fun amountLeft(cart: Cart, minOrderValue: Double?): Double =
            if (minOrderValue == null) 0.0 else maxOf(0.0, minOrderValue - cart.cartPrice())
    }
}
