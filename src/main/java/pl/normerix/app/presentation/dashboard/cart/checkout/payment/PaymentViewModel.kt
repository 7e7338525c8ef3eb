/*
 * Loads and publishes the payment options for one basket during checkout. Each load can first
 * delete the basket's payment instruments, then fetches the cart, then its PayU configuration and
 * Google Pay readiness together, then the payment methods, and ends in a Loaded state. Loading and
 * load failures go to the state relay, while removing a single instrument reports its progress and
 * errors through the one-shot event relay. Both the offline handling and the retry step of the
 * load are tied to the retryBasket subject, the first through the RetryForwarder that wraps it.
 * Every subscription is added to one CompositeDisposable, which is disposed when the ViewModel is
 * cleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.cart.GetCartByIdUseCase
import app.errors.ApiError
import app.errors.ErrorMapper
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.payment.BasketPaymentMethodsLoader
import app.payment.DeleteCartPaymentInstrumentsUseCase
import app.payment.DeletePaymentInstrumentUseCase
import app.payment.GooglePayReadinessChecker
import app.payment.PayUConfigurationProvider
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.GiftCard
import pl.normerix.app.data.entities.PayUConfiguration
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.toGiftCard
import events.OneShotEventRelay
import events.StateRelay
import app.retry.RetryForwarder

/**
 * forceDeletePaymentInstruments is not stored; it only decides whether the first load, started
 * from init, clears the basket's payment instruments.
 */
class PaymentViewModel(
        private val basketId: String,
        forceDeletePaymentInstruments: Boolean,
        private val getCartByIdUseCase: GetCartByIdUseCase,
        private val getPayUConfigUseCase: PayUConfigurationProvider,
        private val checkGooglePayAvailabilityUseCase: GooglePayReadinessChecker,
        private val getPaymentMethodsUseCase: BasketPaymentMethodsLoader,
        private val deletePaymentInstrumentUseCase: DeletePaymentInstrumentUseCase,
        private val deletePaymentInstrumentsUseCase: DeleteCartPaymentInstrumentsUseCase,
        private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val _viewState = StateRelay<PaymentState>()
    private val _viewEvents = OneShotEventRelay<PaymentEvent>()
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, and the load's retry step
     * listens to it.
     */
    private val retryBasket = BehaviorSubject.create<Unit>()
    private val retryBasketActionListener = RetryForwarder(retryBasket)
    private val compositeDisposable = CompositeDisposable()

    init {
        loadPaymentData(forceDeletePaymentInstruments)
    }

    sealed class PaymentEvent {
        data class Error(val kind: ApiErrorKind) : PaymentEvent()
        object ShowProgressEvent : PaymentEvent()
        object HideProgressEvent : PaymentEvent()
    }

    sealed class PaymentState {
        object NetworkErrorState : PaymentState()
        data class Error(val kind: ApiErrorKind) : PaymentState()
        data class Loaded(
                val giftCard: GiftCard?,
                val paymentMethods: List<PaymentMethod>,
                val remainingPaymentAmount: Double
        ) : PaymentState()
        object LoadingState : PaymentState()
    }

    /**
     * When the flag is false, an already-completed Completable lets andThen go straight on to
     * fetching the cart.
     */
    private fun clearPaymentInstruments(forceDeletePaymentInstruments: Boolean): Completable {
        return when {
            forceDeletePaymentInstruments -> deletePaymentInstrumentsUseCase.deletePaymentInstruments(basketId)
            else -> Completable.complete()
        }
    }

    /**
     * A generic HTTP error is shown as NetworkErrorState, which carries no kind; every other error
     * becomes Error with its kind.
     */
    private fun handleError(apiError: ApiError) {
        when (apiError) {
            is ApiError.HttpErrorGeneric -> _viewState.emit(PaymentState.NetworkErrorState)
            else -> _viewState.emit(PaymentState.Error(apiError.kind))
        }
    }

    /**
     * Used twice in the load: doOnError reports each failure as it passes, before the offline and
     * retry operators, and onError reports whatever failure those operators pass on to end the
     * stream.
     */
    private fun handlePaymentMethodsError(throwable: Throwable) {
        mapErrorUseCase.map(throwable).also(::handleError)
    }

    /**
     * Each call starts a new subscription and adds it to the composite, next to any earlier one;
     * the work runs on the io scheduler and results arrive on the main thread.
     */
    private fun loadPaymentData(forceDeletePaymentInstruments: Boolean) {
        // Instruments are deleted before the cart is fetched, so the refreshed cart never includes
        // them.
        clearPaymentInstruments(forceDeletePaymentInstruments)
                .andThen(
                        getCartByIdUseCase.getCartById(basketId)
                                .flatMap(::loadCartPayment)
                                .flatMap(::fetchPaymentMethods)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _viewState.emit(PaymentState.LoadingState) }
                .doOnError(::handlePaymentMethodsError)
                .observeServiceOfflineObservable(retryBasketActionListener)
                .retryObservable(retryBasket)
                .subscribeBy(
                        onError = ::handlePaymentMethodsError,
                        onNext = ::emitLoaded
                )
                .addTo(compositeDisposable)
    }

    /**
     * zip waits for both requests and fails if either fails; the cart goes into the Triple because
     * the payment-method request needs it.
     */
    private fun loadCartPayment(cart: Cart): Single<Triple<Cart, PayUConfiguration, Boolean>> {
        val payUConfiguration = getPayUConfigUseCase.getPayUConfiguration(cart.payUConfigurationObjectId)
        val isGooglePayReady = checkGooglePayAvailabilityUseCase.isGooglePayReady()
        return Singles.zip(
                payUConfiguration,
                isGooglePayReady
        ).map { (payUConfig, googlePayReady) -> Triple(cart, payUConfig, googlePayReady) }
    }

    /**
     * The shipping method is null when the cart has no shipment and is passed on as null; the
     * request is keyed by basketId.
     */
    private fun fetchPaymentMethods(cartPaymentData: Triple<Cart, PayUConfiguration, Boolean>): Single<Pair<Cart, List<PaymentMethod>>> {
        val (cart, payuConfig, googlePayReady) = cartPaymentData
        return getPaymentMethodsUseCase.loadPaymentMethods(
                basketId,
                cart.shipment?.shippingMethod,
                payuConfig,
                googlePayReady,
                cart.currency
        ).map { paymentMethods ->
            Pair(cart, paymentMethods)
        }
    }

    /**
     * The gift card and the remaining amount both come from the cart, and the gift card may be
     * null.
     */
    private fun emitLoaded(result: Pair<Cart, List<PaymentMethod>>) {
        _viewState.emit(PaymentState.Loaded(
                result.first.toGiftCard(),
                result.second,
                result.first.remainingPaymentAmount
        ))
    }

    fun getViewEvents(lifecycleOwner: LifecycleOwner) = _viewEvents.observe(lifecycleOwner)

    fun getViewState(lifecycleOwner: LifecycleOwner) = _viewState.observe(lifecycleOwner)

    /**
     * With the default false, a reload keeps the existing instruments and only deletes them when
     * asked.
     */
    fun reloadPaymentData(forceDeletePaymentInstruments: Boolean = false) {
        loadPaymentData(forceDeletePaymentInstruments)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every running load and instrument removal, so no state or event is
        // emitted after clearing.
        compositeDisposable.dispose()
    }

    /**
     * No schedulers are set here, unlike the load, and success only hides the progress; the basket
     * state is not reloaded.
     */
    fun removePaymentInstrument(paymentInstrumentId: String) {
        deletePaymentInstrumentUseCase.deletePaymentInstrument(basketId, paymentInstrumentId)
                .doOnSubscribe { _viewEvents.emit(PaymentEvent.ShowProgressEvent) }
                .subscribeBy(
                        onError = ::onRemovePaymentInstrumentError,
                        onComplete = { _viewEvents.emit(PaymentEvent.HideProgressEvent) }
                )
                .addTo(compositeDisposable)
    }

    private fun onRemovePaymentInstrumentError(throwable: Throwable) {
        mapErrorUseCase.map(throwable).also(::emitRemovePaymentInstrumentError)
    }

    /**
     * Only the error kind is sent; unlike handleError, a generic HTTP error gets no separate case.
     */
    private fun emitRemovePaymentInstrumentError(apiError: ApiError) {
        _viewEvents.emit(PaymentEvent.Error(apiError.kind))
    }
}
