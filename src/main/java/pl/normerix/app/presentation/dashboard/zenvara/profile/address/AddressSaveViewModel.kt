/*
 * Runs add or update requests for a customer address and reports their progress as
 * AddressSaveState events, which a screen receives through observeState. Both save paths share one
 * disposable field. Starting either path first passes the previous subscription to cancelIfActive,
 * and onCleared does the same when the ViewModel is destroyed. Each request emits Saved once it is
 * subscribed. It then emits Finished on completion, or a state built by handleError from the
 * mapped failure.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.address

import address.AddCustomerAddress
import address.UpdateCustomerAddress
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiCustomerAddressRequest
import pl.normerix.app.data.entities.ApiErrorKind
import events.EventRelay

internal class AddressSaveViewModel(
    private val updateCustomerAddressUseCase: UpdateCustomerAddress,
    private val addCustomerAddressUseCase: AddCustomerAddress,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    /**
     * Holds the single tracked request for both updateAddress and saveAddress, so a call to one
     * replaces the request started by the other.
     */
    private var disposable: Disposable? = null

    private val state = EventRelay<AddressSaveState>()

    fun observeState(lifecycleOwner: LifecycleOwner) = state.observe(lifecycleOwner)

    fun updateAddress(addressId: String, request: ApiCustomerAddressRequest) {
        disposable.cancelIfActive()
        disposable = updateCustomerAddressUseCase.updateAddress(addressId, request)
            .doOnSubscribe {
                // Saved is emitted as soon as the request is subscribed, before any result
                // arrives.
                state.accept(AddressSaveState.Saved)
            }
            .subscribe(
                {
                    state.accept(AddressSaveState.Finished)
                },
                ::handleError
            )
    }

    fun saveAddress(request: ApiCustomerAddressRequest) {
        disposable.cancelIfActive()
        disposable = addCustomerAddressUseCase.addCustomerAddressCompletable(request)
            .doOnSubscribe {
                state.accept(AddressSaveState.Saved)
            }
            .subscribe(
                {
                    state.accept(AddressSaveState.Finished)
                },
                ::handleError
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    private fun handleError(throwable: Throwable) {
        val error = mapErrorUseCase.map(throwable)

        // A rate-limit HTTP error becomes Unauthorized. Any other mapped error becomes Error
        // carrying its kind, so a mapped error of kind K gives Error(K).
        val state = when (error) {
            is ApiError.HttpErrorRateLimit -> AddressSaveState.Unauthorized
            else -> AddressSaveState.Error(error.kind)
        }

        this.state.accept(state)
    }

    /**
     * One request emits Saved first, then Finished on success, or Error or Unauthorized on
     * failure.
     */
    sealed class AddressSaveState {
        data class Error(val kind: ApiErrorKind) : AddressSaveState()
        object Unauthorized : AddressSaveState()

        object Saved : AddressSaveState()

        object Finished : AddressSaveState()
    }
}
