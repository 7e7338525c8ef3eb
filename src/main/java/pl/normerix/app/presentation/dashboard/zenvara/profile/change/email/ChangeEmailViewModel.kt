/*
 * Runs the e-mail change for ChangeEmailSheet as a two-step Rx chain and reports each stage as a
 * ChangeEmailState event. updateEmail verifies the password and calls changeEmail only when that
 * check returns true. Every outcome, including mapped failures, goes into stateRelay, which the
 * sheet reads through observe. Subscriptions live in one CompositeDisposable that is disposed when
 * the view model is cleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.change.email

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import events.EventRelay
import app.customer2.PasswordVerifier
import app.customer2.CustomerRepository

class ChangeEmailViewModel(
    private val verifyPasswordUseCase: PasswordVerifier,
    private val updateCustomerUseCase: CustomerRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val stateRelay = EventRelay<ChangeEmailState>()

    fun updateEmail(password: String, email: String) {
        // Loading is emitted on subscribe, before verification starts, so the spinner covers both
        // requests.
        disposables += verifyPasswordUseCase.verifyPassword(password)
            .doOnSubscribe { stateRelay += ChangeEmailState.Loading }
            .flatMap { isValidPassword ->
                if (isValidPassword) {
                    updateCustomerUseCase.changeEmail(email, password)
                        .map { ChangeEmailState.Success }
                } else {
                    // A wrong password ends the chain here without calling changeEmail.
                    Single.just(ChangeEmailState.InvalidPassword)
                }
            }
            .subscribeBy(
                onError = ::handleError,
                onSuccess = { stateRelay += it }
            )
    }

    /**
     * Errors from either step land here: a forbidden or not-found response becomes EmailTaken, and
     * anything else becomes Error with the mapped kind.
     */
    private fun handleError(error: Throwable) {
        when (val apiError = mapErrorUseCase(error)) {
            is ApiError.HttpErrorForbidden, is ApiError.HttpErrorNotFound -> {
                stateRelay += ChangeEmailState.EmailTaken
            }
            else -> stateRelay += ChangeEmailState.Error(apiError.kind)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing drops any chain still running, so no state is pushed after the view model is
        // cleared.
        disposables.dispose()
    }

    sealed class ChangeEmailState {
        object Loading : ChangeEmailState()
        object Success : ChangeEmailState()
        object InvalidPassword : ChangeEmailState()
        object EmailTaken : ChangeEmailState()

        data class Error(
            val kind: ApiErrorKind
        ) : ChangeEmailState()
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<ChangeEmailState> =
        stateRelay.observe(lifecycleOwner)
}
