/*
 * Drives the customer step of checkout. It loads the initial customer data for a market and saves
 * edited data against a cart. Outcomes reach the screen through two relays that are bound to a
 * lifecycle. Loading reports on resultChannel as CheckoutCustomerEvent values: first ResetEvent
 * when the load is subscribed, then Loaded or Error. Saving reports on actionChannel as
 * CheckoutCustomerAction values, starting with Loading; a successful save writes the shipping
 * address and invoice data into the shared checkout storage before ContentLoaded is sent. All
 * subscriptions go into one CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.customer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import checkout.CheckoutFormData
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay
import events.EventRelay2
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.data.entities.MarketDefaults
import pl.normerix.app.data.entities.toCartShippingAddress
import app.retry.RetryForwarder
import analytics.tracking.CheckoutTracker
import app.checkout.CheckoutDataSaver
import app.checkout.CheckoutInitialCustomerLoader

class CheckoutCustomerViewModel(
    private val getCheckoutInitialCustomerDataUseCase: CheckoutInitialCustomerLoader,
    private val saveCheckoutInitialCustomerDataUseCase: CheckoutDataSaver,
    private val checkoutStorage: CheckoutFormData,
    private val mapErrorUseCase: ErrorMapper,
    private val checkoutTracker: CheckoutTracker
) : ViewModel() {

    /**
     * Load outcomes go to resultChannel and save outcomes go to actionChannel, so a screen must
     * observe both to follow the whole step.
     */
    private val resultChannel = EventRelay<CheckoutCustomerEvent>()
    private val actionChannel = EventRelay2<CheckoutCustomerAction>()

    /**
     * The same subject is passed to RetryForwarder and to retryObservable in loadInitialData, so
     * the offline handling and the retry step share it.
     */
    private val subject = BehaviorSubject.create<Unit>()
    private val scheduler = RetryForwarder(subject)
    private val disposables = CompositeDisposable()

    fun observeResults(lifecycleOwner: LifecycleOwner): Flowable<CheckoutCustomerEvent> {
        return resultChannel.observe(lifecycleOwner)
    }

    fun observeActions(lifecycleOwner: LifecycleOwner): Flowable<CheckoutCustomerAction> {
        return actionChannel.observe(lifecycleOwner)
    }

    fun loadInitialData(marketDefaults: MarketDefaults) {
        // Results are handled in doOnSuccess and doOnError, so the success callback passed to
        // subscribe is empty.
        disposables.add(
            getCheckoutInitialCustomerDataUseCase.loadInitialData(marketDefaults).doOnSubscribe {
                // ResetEvent is sent each time the load is subscribed, before any Loaded or Error
                // for that attempt.
                resultChannel.emit(CheckoutCustomerEvent.ResetEvent)
            }.doOnError { handleError(it) }.doOnSuccess { data -> handleSuccess(data) }
                .observeServiceOfflineObservable(scheduler)
                .retryObservable(subject)
                .subscribe({}, ::handleError)
        )
    }

    fun saveCustomerData(
        cartInfo: CartInfo,
        data: CheckoutInitialCustomerData,
        contentGroup: List<String>
    ) {
        // The two doOnComplete steps run in order, shipping address first and then invoice data,
        // and both finish before the completion callback emits ContentLoaded. A failed save leaves
        // checkoutStorage unchanged.
        disposables.add(
            saveCheckoutInitialCustomerDataUseCase.saveCheckoutData(cartInfo, data)
                .doOnComplete {
                    checkoutStorage.initialShippingAddress = data.customerAddress.toCartShippingAddress()
                }
                .doOnComplete {
                    checkoutStorage.invoiceData = InvoiceData(data.corporateAddress)
                }
                .doOnSubscribe { actionChannel.emit(CheckoutCustomerAction.Loading) }
                .subscribe(
                    {
                        // Tracking runs before ContentLoaded is sent. Failures take the other
                        // callback and are never tracked.
                        trackContent(contentGroup)
                        actionChannel.emit(CheckoutCustomerAction.ContentLoaded)
                    },
                    { handleSavingError(it) },
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending load and save work from emitting to the relays once the
        // ViewModel is cleared.
        disposables.dispose()
    }

    private fun trackContent(contentGroup: List<String>) {
        checkoutTracker.checkoutOrderDetails(contentGroup)
    }

    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        resultChannel.emit(CheckoutCustomerEvent.Error(apiError.kind))
    }

    private fun handleSavingError(throwable: Throwable) {

        // Generic HTTP errors map to ConnectionLost, and rate-limit errors map to a form error
        // chosen by the error message. Every other kind maps to Error with the mapped kind.
        val action = when (val apiError = mapErrorUseCase.map(throwable)) {
            is ApiError.HttpErrorGeneric -> CheckoutCustomerAction.ConnectionLost
            is ApiError.HttpErrorRateLimit -> {
                // An error on the billing address field gets its own action
                if (ErrorMapper.messageContains(throwable, "billing_address") == true) {
                    CheckoutCustomerAction.BillingAddressError
                } else {
                    // messageContains returns a nullable result, so both false and null end up
                    // here.
                    CheckoutCustomerAction.GeneralFormError
                }
            }
            else -> CheckoutCustomerAction.Error(apiError.kind)
        }

        actionChannel.emit(action)
    }

    private fun handleSuccess(customerData: CheckoutInitialCustomerData) {
        resultChannel.emit(CheckoutCustomerEvent.Loaded(customerData))
    }

    /**
     * Outcomes of the save flow, sent on actionChannel.
     */
    sealed class CheckoutCustomerAction {
        object ConnectionLost : CheckoutCustomerAction()
        data class Error(val kind: ApiErrorKind) : CheckoutCustomerAction()
        object GeneralFormError : CheckoutCustomerAction()
        object BillingAddressError : CheckoutCustomerAction()
        object Loading : CheckoutCustomerAction()
        object ContentLoaded : CheckoutCustomerAction()
    }

    /**
     * Outcomes of the initial load, sent on resultChannel.
     */
    sealed class CheckoutCustomerEvent {
        data class Error(val kind: ApiErrorKind) : CheckoutCustomerEvent()
        data class Loaded(val data: CheckoutInitialCustomerData) : CheckoutCustomerEvent()
        object ResetEvent : CheckoutCustomerEvent()
    }
}
