/*
 * Deletes the address whose id is fixed when the ViewModel is built and reports progress as
 * AddressRemoveState events. One disposable field tracks the request, and both a new removeAddress
 * call and onCleared pass it to cancelIfActive first. Subscribing emits Removed. Completion then
 * emits Finished, and failure emits Error with the mapped kind.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove

import address.DeleteCustomerAddress
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import events.EventRelay

internal class AddressRemoveViewModel(
    private val addressId: String,
    private val removeCustomerAddressUseCase: DeleteCustomerAddress,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    private var disposable: Disposable? = null

    private val state = EventRelay<AddressRemoveState>()

    fun observeState(lifecycleOwner: LifecycleOwner) = state.observe(lifecycleOwner)

    fun removeAddress() {
        disposable.cancelIfActive()
        disposable = removeCustomerAddressUseCase.deleteAddress(addressId)
            .doOnSubscribe {
                // Removed marks the start of the request, not a completed deletion, and the sheet
                // shows loading on it.
                state.accept(AddressRemoveState.Removed)
            }
            .subscribe(
                {
                    state.accept(AddressRemoveState.Finished)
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

        // Unlike the save flow, every failure, including a rate-limit error, becomes Error with
        // the mapped kind.
        state.accept(AddressRemoveState.Error(error.kind))
    }

    sealed class AddressRemoveState {
        data class Error(val kind: ApiErrorKind) : AddressRemoveState()
        object Removed : AddressRemoveState()
        object Finished : AddressRemoveState()
    }
}
