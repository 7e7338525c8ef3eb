/*
 * Saves a customer address through the AddCustomerAddress use case and reports progress as
 * AddAddressSavingState values on an EventRelay. saveAddress converts the address to an API
 * request and emits LoadingState when the request is subscribed. It then emits Saved with the
 * returned address, or an error state from handleError. Every request subscription is held in a
 * CompositeDisposable that is cleared in onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.add

import address.AddCustomerAddress
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.toApiCustomerAddressRequest
import events.EventRelay

class AddAddressFormViewModel(
    private val addCustomerAddressUseCase: AddCustomerAddress,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class AddAddressSavingState {
        object LoadingState : AddAddressSavingState()
        object NetworkErrorState : AddAddressSavingState()
        data class Error(val kind: ApiErrorKind) : AddAddressSavingState()
        data class Saved(val address: CustomerAddress) : AddAddressSavingState()
    }

    /**
     * The fragment observes this relay through observeSavingState. Each request sends exactly one
     * LoadingState, then either Saved or one error state.
     */
    private val resultChannel = EventRelay<AddAddressSavingState>()
    private val disposables = CompositeDisposable()

    fun observeSavingState(lifecycleOwner: LifecycleOwner) =
        resultChannel.observe(lifecycleOwner)

    /**
     * Each call starts a separate request. Overlapping calls each emit their own sequence of
     * states on the shared relay.
     */
    fun saveAddress(address: CustomerAddress) {
        disposables += addCustomerAddressUseCase.addCustomerAddress(address.toApiCustomerAddressRequest())
            .doOnSubscribe { resultChannel.send(AddAddressSavingState.LoadingState) }
            .subscribe({ savedAddress -> resultChannel.send(AddAddressSavingState.Saved(savedAddress)) }, ::handleError)
    }

    private fun handleError(e: Throwable) {
        val apiError = mapErrorUseCase.map(e)
        // For example, a rate-limit error becomes NetworkErrorState with no kind, and any other
        // mapped error becomes Error carrying apiError.kind.
        val state = when (apiError) {
            is ApiError.HttpErrorRateLimit -> AddAddressSavingState.NetworkErrorState
            else -> AddAddressSavingState.Error(apiError.kind)
        }
        resultChannel.send(state)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests means no state is sent after the view model is cleared.
        disposables.clear()
    }
}
