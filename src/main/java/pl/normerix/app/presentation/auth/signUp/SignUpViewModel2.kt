/*
 * Looks up a sign-up customer by login through the repository and turns the single result into
 * one-shot events that a lifecycle owner observes. Each lookup emits Loading when subscribed, then
 * exactly one outcome event: ExistingCustomer, GdprInactive, CustomerFound, or an error mapped to
 * Offline or Error. Only one subscription is kept in the disposable field, and it is shared by
 * findCustomer and onCleared.
 */
package pl.normerix.app.presentation.auth.signUp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.SignUpError
import app.errors.SignUpErrorMapper
import events.OneShotEventRelay
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ApiSignUpErrorType
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.toSignUpFlow
import app.signup.SignUpCustomerRepository

class SignUpViewModel2(
    private val signUpFindCustomerUseCase: SignUpCustomerRepository,
    private val mapSignUpErrorUseCase: SignUpErrorMapper
) : ViewModel() {

    sealed class SignUpEvent {
        object ExistingCustomer : SignUpEvent()
        object GdprInactive : SignUpEvent()
        data class CustomerFound(val customer: SignUpCustomer, val flow: SignUpFlow) : SignUpEvent()
        object Offline : SignUpEvent()
        data class Error(val kind: ApiErrorKind) : SignUpEvent()
        object Loading : SignUpEvent()
    }

    private val events = OneShotEventRelay<SignUpEvent>()

    private var disposable: Disposable? = null

    fun findCustomer(login: String) {
        // The previous subscription goes through cancelIfActive before the field is overwritten,
        // so the handle to an earlier lookup still in flight is not lost.
        disposable.cancelIfActive()

        // Loading is emitted in doOnSubscribe, so observers always see it before any result or
        // error event of the same lookup.
        disposable = signUpFindCustomerUseCase.signUpCustomer(login, true)
            .doOnSubscribe { events.emit(SignUpEvent.Loading) }
            .subscribe(
                { customer ->
                    when (customer.status.statusDescCode) {
                        // Only these two status codes stop the flow here; any other code,
                        // including ones not listed in the enum branch, is treated as a found
                        // customer and converted to a sign-up flow.
                        ApiSignUpErrorType.DATA_FOUND_INTERNAL_EXIST -> events.emit(SignUpEvent.ExistingCustomer)
                        ApiSignUpErrorType.DATA_FOUND_GDPR_INACTIVE -> events.emit(SignUpEvent.GdprInactive)
                        else -> {
                            val flow = customer.toSignUpFlow(true)
                            events.emit(SignUpEvent.CustomerFound(customer, flow))
                        }
                    }
                },
                { handleError(it) }
            )
    }

    private fun handleError(error: Throwable) {
        when (val mappedError = mapSignUpErrorUseCase.map(error)) {
            // SignUpFailure becomes Offline and carries no kind; every other mapped error is
            // forwarded with its kind.
            SignUpError.SignUpFailure -> events.emit(SignUpEvent.Offline)
            else -> events.emit(SignUpEvent.Error(mappedError.kind))
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner) = events.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        // Releases the last lookup when the view model is destroyed, so its callbacks do not emit
        // into a relay nobody observes.
        disposable.cancelIfActive()
    }
}
