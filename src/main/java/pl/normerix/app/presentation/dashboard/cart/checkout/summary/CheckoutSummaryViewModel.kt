/*
 * Loads the basket for the checkout summary screen and runs order placement for the chosen payment
 * method, publishing cart results on one relay and checkout states on another. placeOrder first
 * zips a cart reload, which compares prices, with coupon validation, and only when neither check
 * fires does dispatchPayment route to a per-method flow. Each flow adds a payment instrument,
 * creates the order and stores order preferences through createOrderFlow. It then either places
 * the order, polls the BLIK status, or emits a state that opens an external flow (PayU redirect,
 * Google Pay); results from those flows return through onPayUStatus or onGooglePayResult. Every
 * checkout state passes through emitState, which records it, logs it to Sentry and clears the
 * pending Sentry data. All subscriptions share one CompositeDisposable that is cancelled in
 * onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.summary

import app.cart.GetCartByIdUseCase
import app.coupon.ValidateCouponsUseCase
import app.ui.extensions.cancelIfActive
import app.ui.extensions.retryObservable
import app.ui.extensions.observeServiceOfflineObservable
import app.payment.BlikStatusPoller
import app.payment.FailOrderUseCase
import app.payment.PaymentInstrumentRepository
import orders.CreateOrderUseCase
import app.cache.PairCache
import orders.PlaceOrderUseCase
import checkout.CheckoutFormData
import analytics.tracking.CheckoutTracker
import app.retry.RetryForwarder
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.errors.ErrorMapper
import app.errors.ApiError
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.account.AppStorage
import events.EventRelay2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import pl.normerix.app.data.entities.ApiBlikPaymentStatus
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartShipment
import pl.normerix.app.data.entities.GooglePayPaymentResult
import pl.normerix.app.data.entities.InvalidPaymentInstrumentsException
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.PayUPaymentStatus
import pl.normerix.app.data.entities.PaymentInstrument
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.tracking.CheckoutSummaryTrackingData
import pl.normerix.app.data.market.Market

/**
 * Handles placing orders with different payment methods.
 * Reports checkout events.
 */
class CheckoutSummaryViewModel(
    private val basketId: String,
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val addPaymentInstrumentUseCase: PaymentInstrumentRepository,
    private val createOrderUseCase: CreateOrderUseCase,
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val checkBlikPaymentStatusUseCase: BlikStatusPoller,
    private val failOrderUseCase: FailOrderUseCase,
    private val updateOrderPreferencesUseCase: PairCache,
    private val mapErrorUseCase: ErrorMapper,
    private val checkCouponExpiredUseCase: ValidateCouponsUseCase,
    private val checkoutStorage: CheckoutFormData,
    private val appStorage: AppStorage,
    private val checkoutTracker: CheckoutTracker,
    private val lbxTracker: LBXTracker,
    private val sentryTracker: SentryTracker,
) : ViewModel() {


    /**
     * Result of a cart load, emitted on eventRelay only by subscribeToCheckout through handleError
     * and handleSuccess.
     */
    sealed class CartResult {
        object TimedOut : CartResult()
        /**
         * Carries the mapped error kind for any cart-load failure that is not
         * ApiError.HttpErrorGeneric; that one becomes TimedOut instead.
         */
        data class Error(val kind: ApiErrorKind) : CartResult()
        object Loading : CartResult()
        data class Success(val cart: Cart) : CartResult()
    }

    /**
     * Every value here is published through emitState, which also stores it as lastState.
     */
    sealed class CheckoutState {
        /**
         * True for Loading, OpenPayUFlow, AwaitingBlikConfirmation, Processing and
         * OpenGooglePayFlow, and false for Success and every failure state.
         */
        val isTerminal: Boolean
            get() = this is Loading || this is OpenPayUFlow || this is AwaitingBlikConfirmation || this is Processing || this is OpenGooglePayFlow

        /**
         * Emitted when BLIK status polling is subscribed in processPayment.
         */
        object AwaitingBlikConfirmation : CheckoutState()
        object Loading : CheckoutState()
        /**
         * Emitted once the BLIK poll returns a status, before the order is placed or the status is
         * rejected.
         */
        object Processing : CheckoutState()

        // --- success ---
        data class Success(val order: Order) : CheckoutState()

        // --- open external flows ---
        data class OpenPayUFlow(
            val order: Order,
            val redirectUrl: String,
            val continueUrl: String,
            val checkoutSummaryTrackingData: CheckoutSummaryTrackingData,
        ) : CheckoutState()

        /**
         * GooglePayPaymentResult.Success exposes the same basket, amount, method, shipment, items
         * and coupon, and onGooglePayResult passes those values into payWithGooglePay.
         */
        data class OpenGooglePayFlow(
            val basketId: String,
            val amount: Double,
            val method: SelectedPaymentMethod.GooglePay,
            val cartShipment: CartShipment,
            val cartItems: List<CartItem>,
            val couponCode: String?,
        ) : CheckoutState()

        // --- failures ---
        object PriceChanged : CheckoutState()
        /**
         * Emitted when the prices are unchanged but coupon validation returns true.
         */
        object CouponExpired : CheckoutState()
        /** The basket can't be fulfilled as it stands (reported to Sentry as a fulfilment error). */
        object Unavailable : CheckoutState()
        /**
         * Emitted when no order exists yet and the error maps to ApiError.HttpErrorBadRequest.
         */
        object InvalidCart : CheckoutState()
        /**
         * Only reached when isLocalOrder is false, which only the pre-checks in placeOrder pass,
         * and the error maps to none of the three HTTP cases.
         */
        data class Error(val kind: ApiErrorKind) : CheckoutState()
        /**
         * Emitted for an error mapped to ApiError.HttpErrorOther when no order exists yet.
         */
        object NoConnection : CheckoutState()
        /**
         * Emitted for an error mapped to ApiError.HttpErrorGeneric when no order exists yet.
         */
        object TimedOut : CheckoutState()
        /**
         * Emitted for a Google Pay error result, for an unmapped error in a local order, and after
         * failOrder completes.
         */
        object PaymentError : CheckoutState()
        /**
         * Emitted only when Google Pay reports a cancel; no order is created.
         */
        object Canceled : CheckoutState()
        /**
         * Emitted when the failOrder call itself ends in an error.
         */
        object FailOrderError : CheckoutState()
    }

    /**
     * Holds every subscription this class starts, so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Cart load results; the screen observes them through getEventsLiveData, scoped to the
     * LifecycleOwner it passes.
     */
    private val eventRelay = EventRelay2<CartResult>()
    fun getEventsLiveData(lifecycleOwner: LifecycleOwner): Flowable<CartResult> =
        eventRelay.observe(lifecycleOwner)

    /**
     * Checkout states; only emitState writes to it.
     */
    private val stateRelay = EventRelay2<CheckoutState>()
    fun getStateLiveData(lifecycleOwner: LifecycleOwner): Flowable<CheckoutState> =
        stateRelay.observe(lifecycleOwner)

    /**
     * The last value passed to emitState, or null before any state has been emitted.
     */
    private var lastState: CheckoutState? = null

    /**
     * Shipping and payment method names that go with the next Sentry place-order log.
     */
    private data class SentryOrderData(val shippingMethod: String?, val paymentMethod: String?)
    /**
     * Set in placeOrder just before Loading is emitted, so that Loading log carries it; emitState
     * then clears it, and later states log nulls until placeOrder sets it again.
     */
    private var pendingSentryData: SentryOrderData? = null

    /**
     * The same subject backs retryTransformer and is handed to retryObservable in
     * subscribeToCheckout, so both operators share one retry signal.
     */
    private val retrySubject = PublishSubject.create<Unit>()
    private val retryTransformer = RetryForwarder(retrySubject)

    fun getLastState(): CheckoutState? = lastState

    /**
     * Read from checkout storage at each call, not cached.
     */
    fun isInvoiceRequired(): Boolean = checkoutStorage.invoiceData.isInvoiceRequired

    /**
     * The cart load starts as soon as the view model is constructed.
     */
    init {
        subscribeToCheckout()
    }

    /**
     * Second half of the Google Pay flow opened by openGooglePay. On success, the basket id and
     * other values come from the result, not from the basketId field. Cancel and error only emit a
     * state and create no order.
     */
    fun onGooglePayResult(result: GooglePayPaymentResult) =
        when (result) {
            is GooglePayPaymentResult.Success -> payWithGooglePay(
                basketId = result.basketId,
                method = result.method,
                amount = result.amount,
                token = result.token,
                cartShipment = result.cartShipment,
                cartItems = result.cartItems,
                couponCode = result.couponCode
            )
            is GooglePayPaymentResult.Canceled -> emitState(CheckoutState.Canceled)
            is GooglePayPaymentResult.Error -> emitState(CheckoutState.PaymentError)
        }

    /**
     * Checks that the cart total is unchanged and no coupon has expired, then places
     * the order with the selected payment method.
     */
    fun placeOrder(
        initialProductPrice: Double?,
        method: SelectedPaymentMethod?,
        amount: Double,
        publicKey: String,
        blikCode: String?,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Both checks run, and either one failing goes to handlePaymentError with no order and
        // isLocalOrder false, so unmapped errors become CheckoutState.Error rather than
        // PaymentError. Example: initialProductPrice 100.0 against a reloaded total of 95.0 gives
        // PriceChanged even if the coupon has also expired.
        disposables.add(
            Single.zip(
                    loadCartIfPriceChanged(initialProductPrice),
                    checkCouponExpiredUseCase.validate(basketId),
                ) { prices, coupons ->
                    Pair(prices, coupons)
                }
                    .doOnSubscribe {
                        // Captured at subscribe time, so the Sentry log for Loading carries this
                        // attempt's method names.
                        pendingSentryData = SentryOrderData(
                            shippingMethod = cartShipment.shippingMethod?.name,
                            paymentMethod = method?.name,
                        )
                        // Emitted before either check finishes; the per-method flows may emit
                        // Loading again when their own chains subscribe.
                        emitState(CheckoutState.Loading)
                    }.subscribeBy(
                { handlePaymentError(it, null, false) },
                { (hasChanged, couponExpired) ->
                    when {
                        // A price change takes precedence over coupon expiry.
                        hasChanged -> emitState(CheckoutState.PriceChanged)
                        // Payment is dispatched only when both values are false.
                        couponExpired -> emitState(CheckoutState.CouponExpired)
                        else -> dispatchPayment(
                            method,
                            amount,
                            publicKey,
                            blikCode,
                            cartShipment,
                            cartItems,
                            couponCode
                        )
                    }
                },
            )
        )
    }

    // --- Routing ---

    private fun dispatchPayment(
        method: SelectedPaymentMethod?,
        amount: Double,
        publicKey: String,
        blikCode: String?,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) =
        when (method) {
            is SelectedPaymentMethod.Blik -> payWithBlik(basketId, method, amount, publicKey, blikCode!!, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.BlikOneClick -> payWithBlikOneClick(basketId, method, amount, publicKey, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.Card -> payWithCard(basketId, method, amount, publicKey, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.GooglePay -> openGooglePay(basketId, method, amount, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.Other,
            is SelectedPaymentMethod.CashOnDelivery -> payWithDefaultMethod(basketId, method, amount, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.PayByLink -> payWithPayByLink(basketId, method, amount, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.Twisto -> payWithTwisto(basketId, method, amount, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.PayPo -> payWithPayPo(basketId, method, amount, cartShipment, cartItems, couponCode)
            is SelectedPaymentMethod.BlikPayLater -> payWithBlikPayLater(basketId, method, amount, cartShipment, cartItems, couponCode)
            // With no payment method, the order is created and placed with no instrument step. The
            // Blik branch requires a non-null blikCode. The Google Pay branch creates nothing here
            // and only emits OpenGooglePayFlow.
            null -> payWithoutPaymentMethod(basketId, cartShipment, cartItems, couponCode)
        }

    // --- BLIK ---

    private fun payWithBlik(
        basketId: String,
        method: SelectedPaymentMethod.Blik,
        amount: Double,
        publicKey: String,
        blikCode: String,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Handed to processPayment, which wraps it with the Loading state, order creation, BLIK
        // polling and order placement.
        val instrument = addPaymentInstrumentUseCase.addBlikPaymentInstrument(basketId, method, amount, publicKey, blikCode)
        processPayment(instrument, basketId, method, cartShipment, cartItems, couponCode)
    }

    /**
     * Adds the instrument, creates the order, stores preferences and then emits the PayU redirect.
     * Errors pass a null order, so no failOrder call is made, even when the error comes after the
     * order was created.
     */
    private fun payWithBlikPayLater(
        basketId: String,
        method: SelectedPaymentMethod.BlikPayLater,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        disposables.add(
            createOrderFlow(
                    order = addPaymentInstrumentUseCase.addBlikPayLaterPaymentInstrument(basketId, method, amount).flatMap {
                        // The instrument result is ignored; only the order in which the calls run
                        // matters.
                        createOrderUseCase.createOrder(basketId)
                    },
                    method = method,
                    cartShipment = cartShipment
                ).subscribeBy(
                { handlePaymentError(it, null) },
                { order ->
                    val result = order.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)!!
                    // Requires the created order to carry a PAY_U auth result with both a redirect
                    // and a continue URL.
                    emitState(
                        CheckoutState.OpenPayUFlow(
                            order = order,
                            redirectUrl = result.redirectUrl!!,
                            continueUrl = result.continueUrl!!,
                            checkoutSummaryTrackingData = CheckoutSummaryTrackingData(cartItems, couponCode)
                        )
                    )
                },
            )
        )
    }

    /**
     * Same path as payWithBlik, but without a BLIK code.
     */
    private fun payWithBlikOneClick(
        basketId: String,
        method: SelectedPaymentMethod.BlikOneClick,
        amount: Double,
        publicKey: String,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Handed to processPayment, which handles order creation, polling and placement.
        val instrument = addPaymentInstrumentUseCase.addBlikOneClickPaymentInstrument(basketId, method, amount, publicKey)
        processPayment(instrument, basketId, method, cartShipment, cartItems, couponCode)
    }

    // --- URL-based ---

    private fun payWithCard(
        basketId: String,
        method: SelectedPaymentMethod.Card,
        amount: Double,
        publicKey: String,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Set once the order exists, so failures after that point fail the order on the server.
        // Failures before it, in instrument, creation or preferences, leave it null and are mapped
        // to a state.
        var latestOrder: Order? = null
        // Emits Loading when the instrument call is subscribed.
        val instrument = emitLoadingOnSubscribe(
            addPaymentInstrumentUseCase.addCardPaymentInstrument(basketId, method, amount, publicKey)
        ).flatMap {
            // The instrument list is discarded; the created order drives the rest of the chain.
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(
                    order = instrument,
                    method = method,
                    cartShipment = cartShipment
                ).flatMap { createdOrder ->
                    latestOrder = createdOrder
                    // The PAY_U auth result picks the outcome: an error flag fails the order,
                    // isContinueUrl places the order at once, and any other case opens the PayU
                    // redirect.
                    val result = createdOrder.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)
                    if (result != null && result.error) {
                        // Thrown inside flatMap, so it reaches handlePaymentError with latestOrder
                        // already set, and the order is failed.
                        throw IllegalStateException("PayU Unauthorized error")
                    }
                    if (result != null && result.isContinueUrl) {
                        // Success is emitted directly through emitState, not through finishOrder,
                        // so no purchase or LBX tracking runs on this path.
                        placeOrderUseCase.placeOrder(
                            createdOrder.orderNumber,
                            createdOrder.paymentInstruments
                        ).map<CheckoutState> { CheckoutState.Success(it) }
                    } else {
                        // Also reached when result is null; the !! then throws inside flatMap, and
                        // handlePaymentError fails the stored order.
                        Single.just<CheckoutState>(
                            CheckoutState.OpenPayUFlow(
                                order = createdOrder,
                                redirectUrl = result?.redirectUrl!!,
                                continueUrl = result?.continueUrl!!,
                                checkoutSummaryTrackingData = CheckoutSummaryTrackingData(
                                    cartItems,
                                    couponCode
                                )
                            )
                        )
                    }
                }.subscribeBy(
                { error -> handlePaymentError(error, latestOrder) },
                { state -> emitState(state) },
            )
        )
    }

    /**
     * Same chain as payWithCard, reached from onGooglePayResult with the wallet token instead of a
     * public key.
     */
    private fun payWithGooglePay(
        basketId: String,
        method: SelectedPaymentMethod.GooglePay,
        amount: Double,
        token: String,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Set after creation, so only failures from that point fail the order.
        var order: Order? = null
        // Emits Loading when the Google Pay instrument call is subscribed.
        val instrument = emitLoadingOnSubscribe(
            addPaymentInstrumentUseCase.addGooglePayPaymentInstrument(basketId, method, amount, token)
        ).flatMap {
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(
                    order = instrument,
                    method = method,
                    cartShipment = cartShipment
                ).flatMap { createdOrder ->
                    order = createdOrder
                    // Same three outcomes as in payWithCard: error flag, continue URL, or
                    // redirect.
                    val result = createdOrder.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)
                    if (result != null && result.error) {
                        // Leads to failOrder, because order is already assigned.
                        throw IllegalStateException("PayU Unauthorized error")
                    }
                    if (result != null && result.isContinueUrl) {
                        // Success again skips finishOrder, so no purchase tracking runs.
                        placeOrderUseCase.placeOrder(
                            createdOrder.orderNumber,
                            createdOrder.paymentInstruments
                        ).map<CheckoutState> { CheckoutState.Success(it) }
                    } else {
                        // A null result also lands here, and the !! makes the chain fail the
                        // stored order.
                        Single.just<CheckoutState>(
                            CheckoutState.OpenPayUFlow(
                                order = createdOrder,
                                redirectUrl = result?.redirectUrl!!,
                                continueUrl = result?.continueUrl!!,
                                checkoutSummaryTrackingData = CheckoutSummaryTrackingData(
                                    cartItems,
                                    couponCode
                                )
                            )
                        )
                    }
                }.subscribeBy(
                { error -> handlePaymentError(error, order) },
                { state -> emitState(state) },
            )
        )
    }

    /**
     * Like payWithBlikPayLater: instrument, order, preferences, then the PayU redirect. Errors
     * never fail the order because a null order is passed.
     */
    private fun payWithPayPo(
        basketId: String,
        method: SelectedPaymentMethod.PayPo,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // No Loading is emitted here; the Loading from placeOrder is the last state shown until
        // the redirect or an error.
        val instrument = addPaymentInstrumentUseCase.addPayPoPaymentInstrument(basketId, method, amount).flatMap {
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(order = instrument, method = method, cartShipment = cartShipment).subscribeBy(
                { handlePaymentError(it, null) },
                { order ->
                    val result = order.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)!!
                    // Requires a PAY_U auth result with both URLs on the created order.
                    emitState(
                        CheckoutState.OpenPayUFlow(
                            order = order,
                            redirectUrl = result.redirectUrl!!,
                            continueUrl = result.continueUrl!!,
                            checkoutSummaryTrackingData = CheckoutSummaryTrackingData(cartItems, couponCode)
                        )
                    )
                },
            )
        )
    }

    /**
     * Same redirect flow as payWithPayPo, using a pay-by-link instrument.
     */
    private fun payWithPayByLink(
        basketId: String,
        method: SelectedPaymentMethod.PayByLink,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // The instrument result is discarded; order creation follows it.
        val instrument = addPaymentInstrumentUseCase.addPayByLinkPaymentInstrument(basketId, method, amount).flatMap {
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(order = instrument, method = method, cartShipment = cartShipment).subscribeBy(
                { handlePaymentError(it, null) },
                { order ->
                    val result = order.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)!!
                    // Requires a PAY_U auth result with both URLs.
                    emitState(
                        CheckoutState.OpenPayUFlow(
                            order = order,
                            redirectUrl = result.redirectUrl!!,
                            continueUrl = result.continueUrl!!,
                            checkoutSummaryTrackingData = CheckoutSummaryTrackingData(cartItems, couponCode)
                        )
                    )
                },
            )
        )
    }

    /**
     * Same redirect flow as payWithPayPo, using a Twisto instrument.
     */
    private fun payWithTwisto(
        basketId: String,
        method: SelectedPaymentMethod.Twisto,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // The instrument result is discarded; order creation follows it.
        val instrument = addPaymentInstrumentUseCase.addTwistoPaymentInstrument(basketId, method, amount).flatMap {
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(order = instrument, method = method, cartShipment = cartShipment).subscribeBy(
                { handlePaymentError(it, null) },
                { order ->
                    val result = order.findPaymentInstrumentAuthResult(PaymentInstrumentType.PAY_U)!!
                    // Requires a PAY_U auth result with both URLs.
                    emitState(
                        CheckoutState.OpenPayUFlow(
                            order = order,
                            redirectUrl = result.redirectUrl!!,
                            continueUrl = result.continueUrl!!,
                            checkoutSummaryTrackingData = CheckoutSummaryTrackingData(cartItems, couponCode)
                        )
                    )
                },
            )
        )
    }

    /**
     * Used for Other and CashOnDelivery. The instrument is added by method.id alone, the order is
     * created and placed with no external step, and finishOrder then runs the tracking.
     */
    private fun payWithDefaultMethod(
        basketId: String,
        method: SelectedPaymentMethod,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Set after creation, so a failure in placeOrder fails the order on the server.
        var order: Order? = null
        // Emits Loading when the instrument call is subscribed.
        val instrument = emitLoadingOnSubscribe(
            addPaymentInstrumentUseCase.addOtherPaymentInstrument(basketId, method.id, amount)
        ).flatMap {
            createOrderUseCase.createOrder(basketId)
        }
        disposables.add(
            createOrderFlow(order = instrument, method = method, cartShipment = cartShipment).flatMap { createdOrder ->
                    order = createdOrder
                    // Places the order using the instruments the created order already carries.
                    placeOrderUseCase.placeOrder(createdOrder.orderNumber, createdOrder.paymentInstruments)
                }.subscribeBy(
                { error -> handlePaymentError(error, order) },
                { placedOrder ->
                    finishOrder(placedOrder, CheckoutSummaryTrackingData(cartItems, couponCode))
                },
            )
        )
    }

    /**
     * Creates and places the order with no payment instrument, passing a null method to the
     * preferences update.
     */
    private fun payWithoutPaymentMethod(
        basketId: String,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Set after creation, so a failure in placeOrder fails the order.
        var order: Order? = null
        disposables.add(
            createOrderFlow(
                    order = createOrderUseCase.createOrder(basketId).doOnSubscribe {
                        // Emits Loading when order creation is subscribed.
                        emitState(CheckoutState.Loading)
                    },
                    method = null,
                    cartShipment = cartShipment
                ).flatMap { createdOrder ->
                    order = createdOrder
                    placeOrderUseCase.placeOrder(createdOrder.orderNumber, createdOrder.paymentInstruments)
                }.subscribeBy(
                { error -> handlePaymentError(error, order) },
                { builtOrder ->
                    finishOrder(builtOrder, CheckoutSummaryTrackingData(cartItems, couponCode))
                },
            )
        )
    }

    // --- Deferred Google Pay flow ---

    /**
     * Emit [CheckoutState.OpenGooglePayFlow] so the screen can launch Google Pay.
     * The order is placed from [onGooglePayResult].
     */
    private fun openGooglePay(
        basketId: String,
        method: SelectedPaymentMethod.GooglePay,
        amount: Double,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // No order exists yet; the screen must call onGooglePayResult with the wallet outcome to
        // continue.
        emitState(
            CheckoutState.OpenGooglePayFlow(
                basketId = basketId,
                amount = amount,
                method = method,
                cartShipment = cartShipment,
                cartItems = cartItems,
                couponCode = couponCode,
            )
        )
    }

    // --- Shared subscription ---

    /**
     * Creates the order, waits for the BLIK payment status and places the order once the
     * payment is completed or awaiting confirmation.
     */
    private fun processPayment(
        instrument: Single<List<PaymentInstrument>>,
        basketId: String,
        method: SelectedPaymentMethod,
        cartShipment: CartShipment,
        cartItems: List<CartItem>,
        couponCode: String?
    ) {
        // Also taken from InvalidPaymentInstrumentsException, so an order that the server rejected
        // for its instruments is still failed.
        var latestOrder: Order? = null
        disposables.add(
            createOrderFlow(
                    order = emitLoadingOnSubscribe(instrument).flatMap {
                        // Order creation is chained after the instrument Single, so the
                        // instruments exist before the order is created.
                        createOrderUseCase.createOrder(basketId).doOnError { error ->
                            if (error is InvalidPaymentInstrumentsException) {
                                // The exception carries the order it refers to, which
                                // handlePaymentError then passes to failOrder.
                                latestOrder = error.order
                            }
                        }
                    },
                    method = method,
                    cartShipment = cartShipment
                ).flatMap { createdOrder ->
                    latestOrder = createdOrder
                    // AwaitingBlikConfirmation is emitted when polling starts, and Processing as
                    // soon as a status arrives, before it is checked.
                    checkBlikPaymentStatusUseCase.pollBlikStatus(createdOrder.orderNumber)
                        .doOnSubscribe { emitState(CheckoutState.AwaitingBlikConfirmation) }
                        .doOnSuccess { emitState(CheckoutState.Processing) }
                }.flatMap { status ->
                    when (status) {
                        // Both statuses place the order; the !! assertions hold because the
                        // previous flatMap has already stored latestOrder.
                        ApiBlikPaymentStatus.COMPLETED,
                        ApiBlikPaymentStatus.WAITING_FOR_CONFIRMATION ->
                            placeOrderUseCase.placeOrder(
                                latestOrder?.orderNumber!!,
                                latestOrder?.paymentInstruments!!
                            )
                        // Thrown in the chain, so handlePaymentError fails latestOrder.
                        ApiBlikPaymentStatus.PENDING -> throw IllegalStateException("Blik payment timed out")
                        // Also ends in failOrder for the stored order.
                        ApiBlikPaymentStatus.CANCELED -> throw IllegalStateException("Blik payment cancelled")
                    }
                }.subscribeBy(
                { error -> handlePaymentError(error, latestOrder) },
                { order ->
                    finishOrder(order, CheckoutSummaryTrackingData(cartItems, couponCode))
                },
            )
        )
    }

    /**
     * Emits Loading each time the wrapped Single is subscribed.
     */
    private fun <T : Any> emitLoadingOnSubscribe(single: Single<T>): Single<T> =
        single.doOnSubscribe { emitState(CheckoutState.Loading) }

    /**
     * After the order is created, stores order preferences and passes the same order on. A failure
     * in that update fails the chain before any latestOrder is set.
     */
    private fun createOrderFlow(
        order: Single<Order>,
        method: SelectedPaymentMethod?,
        cartShipment: CartShipment
    ): Single<Order> {
        return order.flatMap {
            // Runs once per created order, before any placement, polling or redirect.
            checkoutFormData(it, method, cartShipment)
        }
    }

    /**
     * Passes checkoutStorage.cartId with the method, order and shipment; toSingleDefault emits the
     * unchanged order once the update completes.
     */
    private fun checkoutFormData(
        order: Order,
        method: SelectedPaymentMethod?,
        cartShipment: CartShipment
    ) =
        updateOrderPreferencesUseCase.update(
            method,
            order,
            cartShipment,
            checkoutStorage.cartId,
        ).toSingleDefault(order)

    // --- Common ---

    fun onPayUStatus(
        payUPaymentStatus: PayUPaymentStatus,
        order: Order,
        checkoutTrackingData: CheckoutSummaryTrackingData
    ) =
        when (payUPaymentStatus) {
            // Called after returning from PayU. Placement errors pass a null order, so nothing is
            // failed, and unmapped errors become PaymentError.
            PayUPaymentStatus.SUCCESS ->
                disposables.add(
                    placeOrderUseCase.placeOrder(order.orderNumber, order.paymentInstruments)
                            .doOnSubscribe { emitState(CheckoutState.Loading) }
                            .subscribeBy(
                        { error -> handlePaymentError(error, null) },
                        { placedOrder -> finishOrder(placedOrder, checkoutTrackingData) },
                    )
                )
            // PayU reported failure: the order is failed with isLocalCart true and no cause, and
            // reportOrderError sets the resulting state.
            PayUPaymentStatus.ERROR -> reportOrderError(order.orderNumber, isLocalCart = true)
        }

    /**
     * Final step of the flows that place the order through a method other than the PayU continue
     * URL: purchase tracking, the LBX transaction event, then Success.
     */
    private fun finishOrder(
        result: Order,
        checkoutTrackingData: CheckoutSummaryTrackingData
    ) {
        // Tags the purchase with the fixed screen name also used in the Sentry logs.
        checkoutTracker.trackPurchase(
            result,
            checkoutTrackingData.items,
            checkoutTrackingData.couponCode,
            listOf("Thank you page")
        )
        // Sends the purchased items to the LBX tracker before Success is emitted.
        lbxTracker.logTransactionEvent(checkoutTrackingData.items)
        // Success is emitted only after both trackers have been called.
        emitState(CheckoutState.Success(result))
    }

    /**
     * Used through doOnError, so the error still reaches the retry operators in
     * subscribeToCheckout after being reported.
     */
    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase.map(error)
        // A generic HTTP error counts as a timeout; any other error keeps its mapped kind.
        val result = if (apiError is ApiError.HttpErrorGeneric) CartResult.TimedOut else CartResult.Error(apiError.kind)
        eventRelay.emit(result)
    }

    private fun handleSuccess(cart: Cart) {
        // Each successful cart load, including each one after a retry, emits a new Success.
        eventRelay.emit(CartResult.Success(cart))
    }

    /**
     * Fails an already created order; otherwise maps the error to a checkout state.
     */
    private fun handlePaymentError(
        error: Throwable,
        order: Order?,
        isLocalOrder: Boolean = true
    ) {
        // Once an order exists, the mapped error is not shown; the server order is failed, and
        // reportOrderError emits FailOrderError or PaymentError.
        if (order != null) {
            // isLocalCart is false here, unlike the PayU error path in onPayUStatus.
            reportOrderError(
                orderId = order.orderNumber,
                isLocalCart = false,
                cause = error
            )
            // Return here so that no second state is emitted for the same error.
            return
        }
        // Checks run in order: the three HTTP cases come first, so isLocalOrder only decides
        // between PaymentError and Error for the remaining errors.
        val apiError = mapErrorUseCase.map(error)
        // Example: a bad-request error gives InvalidCart even when isLocalOrder is true.
        when {
            apiError is ApiError.HttpErrorGeneric -> emitState(CheckoutState.TimedOut)
            apiError is ApiError.HttpErrorOther -> emitState(CheckoutState.NoConnection)
            apiError is ApiError.HttpErrorBadRequest -> emitState(CheckoutState.InvalidCart)
            // The default isLocalOrder is true, so every caller except the placeOrder pre-checks
            // ends here for unmapped errors.
            isLocalOrder -> emitState(CheckoutState.PaymentError)
            else -> emitState(CheckoutState.Error(apiError.kind))
        }
    }

    /**
     * Asks the server to fail the order, then emits a state from that call's outcome.
     */
    private fun reportOrderError(
        orderId: String,
        isLocalCart: Boolean,
        cause: Throwable? = null
    ) {
        // Tracked in the shared container, so this call is also stopped if the view model is
        // cleared.
        disposables.add(
            failOrderUseCase.failOrder(orderId, isLocalCart, cause).subscribeBy(
                {
                    // The fail call itself errored.
                    emitState(CheckoutState.FailOrderError)
                },
                {
                    // The fail call finished; the user still sees a payment error.
                    emitState(CheckoutState.PaymentError)
                },
            )
        )
    }

    /**
     * Also called from init; each further call adds another cart subscription and another Loading
     * event.
     */
    fun subscribeToCheckout() {
        disposables.add(
            getCartByIdUseCase.getCartById(
                basketId,
            ).doOnSubscribe {
                 // Emitted each time the cart load is subscribed.
                 eventRelay.emit(CartResult.Loading)
            }.doOnError(::handleError)
                .observeServiceOfflineObservable(retryTransformer)
                .retryObservable(retrySubject)
                .subscribe(::handleSuccess)
        )
    }

    /**
     * Market.valueOf throws IllegalArgumentException when the stored string is not the name of a
     * Market constant.
     */
    fun getMarket(): Market = Market.valueOf(appStorage.market)

    /**
     * Always reloads the cart and returns true when its productTotalPrice differs from the given
     * value. Example: 49.99 against 49.99 gives false, and a null initial price against 49.99
     * gives true.
     */
    private fun loadCartIfPriceChanged(initialProductPrice: Double?): Single<Boolean> {
        return getCartByIdUseCase.getCartById(basketId)
            .map { it.productTotalPrice != initialProductPrice }
    }

    /**
     * Records the state, logs it to Sentry and forwards it to the UI layer.
     */
    private fun emitState(state: CheckoutState) {
        // Stored first, so getLastState already returns this state when observers receive it.
        lastState = state
        // Read before clearing, so only the first state after placeOrder subscribes carries the
        // method names.
        val data = pendingSentryData
        // Every state is logged, not only Success, with the same fixed screen name used by
        // finishOrder.
        sentryTracker.logPlaceOrder(
            state,
            data?.paymentMethod,
            data?.shippingMethod,
            listOf("Thank you page"),
        )
        // Cleared so that later states in the same attempt log null method names.
        pendingSentryData = null
        // Published last, after the state is stored and logged.
        stateRelay.emit(state)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every subscription in the shared container, including pending order and polling
        // chains.
        disposables.cancelIfActive()
    }
}
