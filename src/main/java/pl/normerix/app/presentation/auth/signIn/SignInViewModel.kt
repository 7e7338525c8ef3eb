/*
 * Runs a sign-in request and reports its progress as states on an event relay that a lifecycle
 * owner observes. Subscribing emits Loading, completion emits Idle, and failure maps the throwable
 * to an error kind and HTTP code, emits Error and reports it. There is no success state: a return
 * to Idle after completion is the only signal that sign-in worked.
 */
package pl.normerix.app.presentation.auth.signIn

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.auth2.CustomerSignIn
import app.errors.ErrorMapper
import app.errors.SignInErrorReporter
import events.EventRelay
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.sentry.SentryTracker

class SignInViewModel(
    private val signInUseCase: CustomerSignIn,
    private val mapErrorUseCase: ErrorMapper,
    private val signInErrorTracker: SignInErrorReporter,
    private val sentryTracker: SentryTracker
) : ViewModel() {

    sealed class SignInState {
        object Idle : SignInState()
        object Loading : SignInState()
        data class Error(val kind: ApiErrorKind, val httpCode: Int?) : SignInState()
    }

    private val events: EventRelay<SignInState> =
        EventRelay()

    /**
     * Holds the latest subscription so onCleared can cancel a request that is still running when
     * the view model is cleared.
     */
    private var signInJob: Disposable? = null

    fun observeEvents(lifecycleOwner: LifecycleOwner): Observable<SignInState> =
        events.observe(lifecycleOwner).toObservable()

    fun signIn(email: String, password: String, contentGroup: List<String>) {
        val request = signInUseCase.signIn(email, password, contentGroup)

        signInJob = request
            .doOnSubscribe {
                events.emit(SignInState.Loading)
            }.subscribeBy(
                onError = { throwable -> handleSignInError(throwable, contentGroup) },
                onComplete = { resetState() }
            )
    }

    override fun onCleared() {
        super.onCleared()

        signInJob.cancelIfActive()
    }

    private fun resetState() {
        events.emit(SignInState.Idle)
    }

    /**
     * The contentGroup given to signIn arrives here as signInMethod and is passed to Sentry along
     * with the throwable.
     */
    private fun handleSignInError(throwable: Throwable, signInMethod: List<String>) {
        val apiError = mapErrorUseCase.map(throwable)
        // The code may be null, matching Error's nullable httpCode; a null code is not 401, so
        // such errors are also sent to Sentry below.
        events.emit(SignInState.Error(apiError.kind, apiError.code))
        signInErrorTracker.reportSignInError(apiError)
        // Unauthorized responses are expected on wrong credentials and are not reported.
        if (apiError.code != 401) {
            sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.SIGN_IN, throwable, signInMethod)
        }
    }
}
