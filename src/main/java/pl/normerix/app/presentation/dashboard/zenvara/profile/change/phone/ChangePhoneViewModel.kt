/*
 * Sends a phone number change through the customer repository and publishes the outcome as
 * ChangePhoneState events. Loading is emitted on subscribe. Success or a mapped failure follows
 * when the request ends. Subscriptions are held in a composite that is disposed when the view
 * model is cleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer2.CustomerRepository
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind

class ChangePhoneViewModel(
    private val updateCustomerUseCase: CustomerRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val stateSubject = EventRelay<ChangePhoneState>()

    /**
     * Each call starts an independent request, so repeated calls each emit their own Loading and
     * result.
     */
    fun updatePhone(phoneNumber: String) {
        updateCustomerUseCase.changePhoneNumber(phoneNumber)
            .doOnSubscribe { stateSubject.emit(ChangePhoneState.Loading) }
            .subscribeBy(
                { t -> handleError(t) },
                { stateSubject.emit(ChangePhoneState.Success) },
            )
            .let(disposables::add)
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateSubject.observe(lifecycleOwner)

    /**
     * Disposing here drops any request still in flight once the owning screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Rejected numbers are reported on the input, other failures as an API error
    private fun handleError(t: Throwable) {
        // Forbidden is matched by type and NotFound by equality, and both become InvalidPhone. Any
        // other mapped error becomes Error with its kind.
        when (val error = mapErrorUseCase.map(t)) {
            is ApiError.HttpErrorForbidden,
            ApiError.HttpErrorNotFound,
            -> stateSubject.emit(ChangePhoneState.InvalidPhone)
            else -> stateSubject.emit(ChangePhoneState.Error(error.kind))
        }
    }

    /**
     * updatePhone emits Loading and Success, and handleError emits InvalidPhone and Error.
     */
    sealed class ChangePhoneState {
        object Loading : ChangePhoneState()
        object Success : ChangePhoneState()

        object InvalidPhone : ChangePhoneState()
        data class Error(val kind: ApiErrorKind) : ChangePhoneState()
    }
}
