/*
 * Runs a checkout screen where the customer picks a saved address. On creation and on each reload,
 * it syncs the customer and keeps only the addresses whose country matches the market default. It
 * then publishes Loading, Error or Success to the address relay. Picking an address runs one
 * chain: set the cart's shipping address, store it in the checkout form data, read the stored
 * invoice data, save the billing address, then write the invoice data back. Progress goes to a
 * second relay as Saving, Saved, Idle or Error. Every subscription shares one CompositeDisposable,
 * which is disposed in onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.select

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.basket.BasketBillingAddressSaver
import checkout.CheckoutFormData
import app.customer2.CustomerSynchronizer
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay
import events.EventRelay2
import app.ui.extensions.observeServiceOffline
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.data.entities.SelectableAddressItem
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.toCartShippingAddress
import pl.normerix.app.data.entities.toSelectableAddressItems
import app.retry.RetryForwarder
import shipping.SetShippingAddressUseCase

class SelectAddressViewModel(
    basketId: String?,
    private val cartInfo: CartInfo,
    private val getCustomerUseCase: CustomerSynchronizer,
    private val setShippingAddressUseCase: SetShippingAddressUseCase,
    private val saveBasketInvoiceUseCase: BasketBillingAddressSaver,
    private val checkoutStorage: CheckoutFormData,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * State of the address list; Error carries only the mapped error kind, not the throwable.
     */
    sealed class SelectAddressState {
        object Loading : SelectAddressState()

        data class Error(
            val kind: ApiErrorKind,
        ) : SelectAddressState()

        data class Success(
            val addresses: List<SelectableAddressItem>,
        ) : SelectAddressState()
    }

    /**
     * Idle is published both before any save and after a rate-limited save failure.
     */
    sealed class SaveAddressState {
        object Idle : SaveAddressState()

        object Saving : SaveAddressState()

        data class Saved(
            val address: SelectableAddressItem,
        ) : SaveAddressState()

        data class Error(
            val kind: ApiErrorKind,
        ) : SaveAddressState()
    }

    private val addressesRelay = EventRelay2<SelectAddressState>()

    private val stateRelay = EventRelay<SaveAddressState>()

    /**
     * One subject is handed to both RetryForwarder and retryObservable in loadAddresses, so both
     * retry paths are tied to its emissions.
     */
    private val actionSubject = BehaviorSubject.create<Unit>()
    private val retryTransformer = RetryForwarder(actionSubject)

    private var disposables = CompositeDisposable()

    init {
        // A null basketId is passed through unchanged to toSelectableAddressItems.
        loadAddresses(basketId)
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateRelay.observe(lifecycleOwner)

    fun observeAddresses(lifecycleOwner: LifecycleOwner) = addressesRelay.observe(lifecycleOwner)

    fun reloadAddresses(id: String) = loadAddresses(id)

    /**
     * Saving is emitted on subscribe, before the remote call. Each later step runs only after the
     * previous one completes, so a failure in any step skips the rest and reaches
     * handleSavingError. For example, if the remote call fails, the checkout form data keeps its
     * previous shipping and invoice values.
     */
    fun selectAddress(address: SelectableAddressItem) {
        disposables.add(
            setShippingAddressUseCase
                .setShippingAddress(cartInfo, address.customerAddress.toApiCartShippingAddress())
                .andThen(
                    Completable.fromCallable {
                        checkoutStorage.initialShippingAddress = address.customerAddress.toCartShippingAddress()
                    },
                )
                .andThen(Single.fromCallable { checkoutStorage.invoiceData })
                .flatMapCompletable { invoiceData -> saveBasketInvoice(invoiceData, address.customerAddress) }
                .doOnSubscribe { stateRelay.accept(SaveAddressState.Saving) }
                .subscribeBy(onError = ::handleSavingError) { stateRelay.accept(SaveAddressState.Saved(address)) },
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun loadAddresses(basketId: String?) {
        val source =
            getCustomerUseCase
                .syncCustomer()
                .map {
                    // Addresses are matched on countryCode alone; with a market default of "PL",
                    // an address coded "DE" is dropped before mapping.
                    it.addresses.filter { address ->
                        address.countryCode == cartInfo.appSessionConfig.marketDefaults.countryCode
                    }
                }
                .map { it.toSelectableAddressItems(basketId) }
                .doOnSubscribe { addressesRelay.accept(SelectAddressState.Loading) }
                .doOnError { addressesRelay.accept(handleError(it)) }

        val state = source.observeServiceOffline(retryTransformer)
        disposables.add(
            state.retryObservable(actionSubject)
                .subscribe { addressesRelay.accept(SelectAddressState.Success(it)) },
        )
    }

    private fun handleError(e: Throwable): SelectAddressState.Error =
        SelectAddressState.Error(mapErrorUseCase.map(e).kind)

    /**
     * A rate-limit error resets the state to Idle instead of reporting Error; every other mapped
     * error is published with its kind.
     */
    private fun handleSavingError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        val state =
            if (error is ApiError.HttpErrorRateLimit) {
                SaveAddressState.Idle
            } else {
                SaveAddressState.Error(error.kind)
            }

        stateRelay.accept(state)
    }

    private fun saveBasketInvoice(
        data: InvoiceData,
        address: CustomerAddress,
    ): Completable {
        // When an invoice is required, the stored data is sent and kept as it is; otherwise a fresh
        // default InvoiceData replaces it.
        val updatedInvoiceData = if (data.isInvoiceRequired) data else InvoiceData()
        // This step uses cartInfo.basketId, not the constructor's basketId. Storage is updated
        // only after the billing save completes, so a failed save leaves the stored invoice data
        // untouched.
        return saveBasketInvoiceUseCase
            .saveBillingAddressFor(
                basketId = cartInfo.basketId,
                isInvoiceRequired = updatedInvoiceData.isInvoiceRequired,
                customerAddress = address,
                corporateAddress = updatedInvoiceData.corporateAddress,
            )
            .andThen(Completable.fromCallable { checkoutStorage.invoiceData = updatedInvoiceData })
    }
}
