/*
 * Backs the invoice step of checkout. On creation it reads the stored invoice data together with
 * the customer's TIN from a customer sync, then publishes Loading, Loaded or Error through the
 * load channel. saveInvoice sends the billing address for the basket along with the mapped initial
 * shipping address. It then stores the new invoice data locally and publishes progress, completion
 * or error through the save channel. Both chains share one CompositeDisposable, which onCleared
 * disposes.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.basket.BasketBillingAddressSaver
import checkout.CheckoutFormData
import app.customer2.CustomerSynchronizer
import app.errors.ApiError
import app.errors.ErrorMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.data.entities.MarketDefaults
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.toCustomerAddress
import events.EventRelay
import events.EventRelay2

class InvoiceViewModel(
    private val basketId: String,
    private val checkoutStorage: CheckoutFormData,
    private val getCustomerUseCase: CustomerSynchronizer,
    private val saveBasketInvoiceUseCase: BasketBillingAddressSaver,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class LoadState {
        object Loading : LoadState()

        data class Error(val kind: ApiErrorKind) : LoadState()

        /**
         * preferredTin is null when the synced customer has no TIN.
         */
        data class Loaded(val data: InvoiceData, val preferredTin: String?) : LoadState()
    }

    sealed class SaveState {
        object SaveInProgress : SaveState()

        data class Error(val kind: ApiErrorKind) : SaveState()

        object SaveCompleted : SaveState()

        /**
         * Only handleError emits this, for a rate-limit error, while a normal successful save
         * emits SaveCompleted.
         */
        object SaveSuccess : SaveState()
    }

    private val loadStateChannel = EventRelay2<LoadState>()
    private val saveStateChannel = EventRelay<SaveState>()
    private val disposables = CompositeDisposable()

    init {
        // zipWith needs both sources to succeed, so a failed customer sync yields LoadState.Error
        // even when the stored invoice data was read. Because doOnSubscribe sits before
        // subscribeOn, Loading is emitted on an io thread.
        Single.fromCallable { checkoutStorage.invoiceData }
            .zipWith(loadPreferredTin()) { invoiceData, preferredTin -> invoiceData to preferredTin }
            .doOnSubscribe { loadStateChannel.change(LoadState.Loading) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    val dataError = mapErrorUseCase(error)
                    loadStateChannel.change(LoadState.Error(dataError.kind))
                },
                onSuccess = { (invoice, tin) -> loadStateChannel.change(LoadState.Loaded(invoice, tin.value)) }
            )
            .addTo(disposables)
    }

    fun observeSaveState(lifecycleOwner: LifecycleOwner) = saveStateChannel.observe(lifecycleOwner)

    fun observeLoadState(lifecycleOwner: LifecycleOwner) = loadStateChannel.observe(lifecycleOwner)

    fun saveInvoice(address: CorporateAddress, marketDefaults: MarketDefaults) {
        saveBasketInvoiceUseCase
            .saveBillingAddressFor(
                basketId,
                isInvoiceRequired = true,
                mapShippingAddress(checkoutStorage.initialShippingAddress, marketDefaults),
                address
            )
            .andThen(
                Single.fromCallable {
                    // Runs only after the remote save completes, so a failed save leaves the
                    // stored invoice data unchanged.
                    checkoutStorage.invoiceData = InvoiceData(address)
                }
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { saveStateChannel.change(SaveState.SaveInProgress) }
            .subscribe({ saveStateChannel.change(SaveState.SaveCompleted) }, ::handleError)
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels any load or save still running, so no further states are published after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase(error)
        // A rate-limit error is reported as a successful save
        val errorState = when (apiError) {
            is ApiError.HttpErrorRateLimit -> SaveState.SaveSuccess
            else -> SaveState.Error(apiError.kind)
        }
        saveStateChannel.change(errorState)
    }

    /**
     * The nullable TIN is wrapped in Optional because an RxJava 3 Single cannot emit null.
     */
    private fun loadPreferredTin(): Single<Optional<String?>> =
        getCustomerUseCase.syncCustomer()
            .map { customer -> Optional(customer.tin) }

    /**
     * Supplies the market's country code and a phone prefix that the conversion can fall back on.
     */
    private fun mapShippingAddress(
        address: CartShippingAddress,
        defaults: MarketDefaults
    ): CustomerAddress = address.toCustomerAddress(
        countryCode = defaults.countryCode,
        fallbackPhonePrefix = defaults.phonePrefix
    )
}
