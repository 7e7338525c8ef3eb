/*
 * Works out which checkout step the user starts on and publishes the outcome as CheckoutEvent
 * values. On construction it syncs the customer. A first-time customer, or one with no saved
 * address for the market's country code, yields true. Otherwise the saved address is pushed to the
 * cart shipping address, the checkout storage and the basket billing address, and false is
 * yielded. Successes and mapped errors go into the events relay, which a screen reads through
 * observe. The single subscription is held in disposables until onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.basket.BasketBillingAddressSaver
import shipping.SetShippingAddressUseCase
import checkout.CheckoutFormData
import app.customer2.CustomerSynchronizer
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.data.entities.findAddress
import pl.normerix.app.data.entities.isFirstTimeCheckout
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.toCartShippingAddress
import app.retry.RetryForwarder

class CheckoutViewModel(
    private val cartInfo: CartInfo,
    getCustomerUseCase: CustomerSynchronizer,
    setCartShippingAddressUseCase: SetShippingAddressUseCase,
    saveBasketInvoiceUseCase: BasketBillingAddressSaver,
    checkoutStorage: CheckoutFormData,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    /**
     * This is the one outlet for all outcomes of the init chain.
     */
    private val events = EventRelay2<CheckoutEvent>()

    /**
     * The same subject feeds both retry-related operators in init, once directly and once wrapped
     * in RetryForwarder.
     */
    private val subject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val subjectWrapper = RetryForwarder(subject)

    private val disposables = CompositeDisposable()

    init {
        // Each subscription of this chain first sends DismissedEvent and then Loaded or Error.
        // Errors are handled in doOnError before the offline and retry operators, and any error
        // that still reaches subscribeBy goes through handleError again.
        disposables += getCustomerUseCase.syncCustomer()
            .flatMap { customer ->
                // Emits true when the customer still has to fill in the initial form,
                // false once a saved address for the market was applied to the cart.
                if (customer.isFirstTimeCheckout) {
                    Single.just(true)
                } else {
                    // Example: if the customer has a saved address for the market's countryCode,
                    // the steps below run in order and emit false, giving Loaded(false). If no
                    // address matches, the elvis branch emits true, exactly as for a first-time
                    // customer.
                    customer
                        .findAddress(cartInfo.appSessionConfig.marketDefaults.countryCode)
                        ?.let { address: CustomerAddress ->
                            setCartShippingAddressUseCase
                                .setShippingAddress(cartInfo, address.toApiCartShippingAddress())
                                .andThen(Completable.fromAction {
                                    // The address is stored only after the cart has accepted it,
                                    // because andThen starts each step when the previous one
                                    // completes. A failure skips the remaining steps and surfaces
                                    // as an error.
                                    checkoutStorage.initialShippingAddress =
                                        address.toCartShippingAddress()
                                })
                                .andThen(
                                    saveBasketInvoiceUseCase.saveBillingAddressFor(
                                        cartInfo.basketId,
                                        false,
                                        address,
                                        null
                                    )
                                )
                                .andThen(Completable.fromAction {
                                    // After the billing address is saved, the stored invoice data
                                    // is replaced with an empty InvoiceData.
                                    checkoutStorage.invoiceData = InvoiceData()
                                })
                                .toSingleDefault(false)
                        }
                        ?: Single.just(true)
                }
            }
            .doOnSubscribe { events.send(CheckoutEvent.DismissedEvent) }
            .doOnError(::handleError)
            .doOnSuccess(::handleSuccess)
            .observeServiceOfflineObservable(subjectWrapper)
            .retryObservable(subject)
            .subscribeBy(
                onError = ::handleError
            )
    }

    /**
     * Every error is mapped first. An HttpErrorRateLimit result becomes UnauthorizedEvent, and any
     * other result becomes Error carrying the mapped kind.
     */
    private fun handleError(error: Throwable) {
        val mappedError = mapErrorUseCase.map(error)
        if (mappedError is ApiError.HttpErrorRateLimit) {
            events.send(CheckoutEvent.UnauthorizedEvent)
        } else {
            events.send(CheckoutEvent.Error(mappedError.kind))
        }
    }

    /**
     * A value of true means the initial customer form is needed. A value of false means a saved
     * address was already applied.
     */
    private fun handleSuccess(firstTimeCheckout: Boolean) {
        events.send(CheckoutEvent.Loaded(firstTimeCheckout))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the init subscription here stops further events from being produced after the
        // ViewModel is cleared.
        disposables.clear()
    }

    /**
     * Every call binds the same shared relay to the given lifecycle owner.
     */
    fun observe(lifecycleOwner: LifecycleOwner): Flowable<CheckoutEvent> {
        return events.bind(lifecycleOwner)
    }

    sealed class CheckoutEvent {
        data class Loaded(val firstTimeCheckout: Boolean) : CheckoutEvent()
        data class Error(val kind: ApiErrorKind) : CheckoutEvent()
        object UnauthorizedEvent : CheckoutEvent()
        object DismissedEvent : CheckoutEvent()
    }
}
