/*
 * Drives the reset-password screen by running the email request use case and publishing its
 * progress through an event relay. Views read that progress from observeState, which ties delivery
 * to their lifecycle owner. A request emits Loading, then Success carrying the email or Error
 * carrying a mapped error kind. Only one request subscription is held at a time.
 */
package pl.normerix.app.presentation.auth.signIn.resetPassword

import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer.CustomerAuthEmailUseCase
import app.errors.ErrorMapper
import events.EventRelay
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind

class ResetPasswordViewModel(
    private val resetPasswordUseCase: CustomerAuthEmailUseCase,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * Every state goes to this relay, and observe(owner) limits delivery to the given lifecycle
     * owner.
     */
    private val stateEvents = EventRelay<ResetPasswordState>()
    /**
     * Holds the latest request subscription and is null before the first resetPassword call.
     */
    private var disposable: Disposable? = null

    fun observeState(owner: LifecycleOwner): Observable<ResetPasswordState> =
        stateEvents.observe(owner).toObservable()

    fun resetPassword(email: String) {
        // Each call cancels and replaces the held subscription, so onCleared cancels the one still
        // held.
        disposable.cancelIfActive()
        disposable = resetPasswordUseCase
            .requestByEmail(email)
            .doOnSubscribe { stateEvents.accept(ResetPasswordState.Loading) }
            .subscribeBy(
                onError = ::handleError,
                onComplete = { stateEvents.accept(ResetPasswordState.Success(email)) },
            )
    }

    private fun handleError(error: Throwable) {
        val mappedError = mapErrorUseCase.map(error)
        // Error carries only the kind taken from the mapper's result.
        stateEvents.accept(ResetPasswordState.Error(kind = mappedError.kind))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    /**
     * These are the three states a view can receive, each request going from Loading to either
     * Error or Success.
     */
    sealed class ResetPasswordState {
        object Loading : ResetPasswordState()
        data class Error(val kind: ApiErrorKind) : ResetPasswordState()
        data class Success(val email: String) : ResetPasswordState()
    }
}
