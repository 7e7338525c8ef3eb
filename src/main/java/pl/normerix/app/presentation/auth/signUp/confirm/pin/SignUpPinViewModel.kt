/*
 * Runs the PIN confirmation step of sign-up. On creation it asks for a PIN to be generated, then
 * lets the screen verify an entered PIN or ask for a new one. Verification and generation each
 * hold one subscription, which is cancelled before a new one starts and again in onCleared.
 * Results reach the screen as states through two relays that the view observes with its lifecycle
 * owner.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin

import subscribers.RxSubscriptions
import app.errors.ErrorMapper
import app.signup.SignUpPinGenerator
import app.signup.SignUpPinVerifier
import app.ui.extensions.cancelIfActive
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.util.UUID
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinResponse
import pl.normerix.app.data.entities.toSignUpGeneratePinRequest
import pl.normerix.app.data.entities.toSignUpVerifyPinRequest
import events.EventRelay
import events.OneShotEventRelay

class SignUpPinViewModel(
	private val signUpFlow: SignUpFlow,
	private val customer: SignUpCustomer,
	private val signUpVerifyPinUseCase: SignUpPinVerifier,
	private val signUpGeneratePinUseCase: SignUpPinGenerator,
	private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

	private var verifyDisposable: Disposable? = null
	private var resendDisposable: Disposable? = null
	/**
	 * Counts failed verifications only, since a successful result returns before the increment
	 * runs, and it is never reset.
	 */
	private var verifyAttempts: Int = 0
	private val verifyResult: OneShotEventRelay<PinVerifyState> = OneShotEventRelay()
	private val resendResult: EventRelay<PinResendState> = EventRelay()

	// Shared by the generate and verify requests of this sign-up session.
	private val requestId = generateRequestId()

	/**
	 * Each call gives the owner its own lifecycle-bound stream of verify states.
	 */
	fun observeVerifyResult(lifecycleOwner: LifecycleOwner): Observable<PinVerifyState> {
		return verifyResult.observe(lifecycleOwner).toObservable()
	}

	fun observeResendResult(lifecycleOwner: LifecycleOwner): Observable<PinResendState> {
		return resendResult.observe(lifecycleOwner).toObservable()
	}

	/**
	 * Property initializers and init blocks run in declaration order, so requestId and the relays
	 * are already set when requestPin uses them.
	 */
	init {
		requestPin()
	}

	// region – View.CLICKS
	fun verifyPin(pin: String) {
		verifyDisposable.cancelIfActive()
		// Any earlier verification is cancelled first, so a late answer for an older PIN cannot
		// overwrite the state for this one; Loading is sent when the request is subscribed.
		verifyDisposable = signUpVerifyPinUseCase
			.verifyPin(signUpFlow.toSignUpVerifyPinRequest(customer, pin, requestId))
			.doOnSubscribe(::onVerifyStarted)
			.subscribe(::publishVerifyResult, ::handleError)
	}

	private fun onVerifyStarted(disposable: Disposable) {
		verifyResult.send(PinVerifyState.Loading)
	}

	private fun publishVerifyResult(result: Boolean) {
		verifyResult.send(resolveVerifyResult(result))
	}

	// The second failed attempt blocks further verification.
	private fun resolveVerifyResult(result: Boolean): PinVerifyState {
		return when {
			result -> PinVerifyState.Success
			// Trace: first false makes it 1, giving Invalid; second false makes it 2, giving
			// Blocked; any later false also gives Blocked.
			++verifyAttempts >= 2 -> PinVerifyState.Blocked
			else -> PinVerifyState.Invalid
		}
	}

	private fun handleError(error: Throwable) {
		// Request failures reach the screen as an error kind, kept apart from a wrong PIN.
		verifyResult.send(PinVerifyState.Error(mapErrorUseCase.map(error).kind))
	}

	fun resendPin() {
		resendDisposable.cancelIfActive()
		// ResendSuccess is sent only after the generate call succeeds and the 30-second timer has
		// finished. A failure in either step goes to handleRetrySendError.
		resendDisposable = RxSubscriptions.subscribe(
			createGenerateRequest()
				.doOnSubscribe(::onResendStarted)
				.flatMap(::startResendTimer),
			::handleRetrySendError,
			::onResendTimerTick,
		)
	}

	private fun onResendStarted(disposable: Disposable) {
		resendResult.send(PinResendState.ResendLoading)
	}

	private fun onResendTimerTick(tick: Long) {
		resendResult.send(PinResendState.ResendSuccess)
	}

	private fun startResendTimer(generatePinResponse: ApiSignUpGeneratePinResponse): SingleSource<Long> {
		// Drops the response and emits one tick after 30 seconds, turned into a Single so flatMap
		// can chain it.
		return Flowable
			.timer(30, TimeUnit.SECONDS)
			.take(1)
			.singleOrError()
	}
	// endregion

	// region – INIT RESEND
	private fun requestPin() {
		// Nothing is pending at construction, so this cancel only has an effect if this method is
		// called again later.
		resendDisposable.cancelIfActive()

		resendDisposable = RxSubscriptions.subscribe(
			createGenerateRequest(),
			::handleRetrySendError,
			::onPinRequested,
		)
	}

	/**
	 * Unlike resendPin, the first request reports success as soon as the response arrives, with no
	 * timer.
	 */
	private fun onPinRequested(generatePinResponse: ApiSignUpGeneratePinResponse) {
		resendResult.send(PinResendState.ResendSuccess)
	}

	private fun handleRetrySendError(error: Throwable) {
		// the PIN could not be sent, so the user is told that an error has occurred
		resendResult.send(PinResendState.Error(mapErrorUseCase.map(error).kind))
	}
	// endregion

	// region – API REQUESTS
	private fun createGenerateRequest(): Single<ApiSignUpGeneratePinResponse> {
		return signUpGeneratePinUseCase.generatePin(signUpFlow.toSignUpGeneratePinRequest(customer, requestId))
	}

	private fun generateRequestId() = UUID.randomUUID().toString()
	// endregion

	override fun onCleared() {
		super.onCleared()
		// Both subscriptions are disposed so that no callback sends into the relays after the
		// ViewModel is cleared.
		verifyDisposable.cancelIfActive()
		resendDisposable.cancelIfActive()
	}

	/**
	 * Each state is sent through verifyResult to the screen.
	 */
	sealed class PinVerifyState {
		object Blocked : PinVerifyState()
		object Invalid : PinVerifyState()
		object Loading : PinVerifyState()
		object Success : PinVerifyState()
		data class Error(val kind: ApiErrorKind) : PinVerifyState()
	}

	sealed class PinResendState {
		object ResendLoading : PinResendState()
		object ResendSuccess : PinResendState()
		data class Error(val kind: ApiErrorKind) : PinResendState()
	}
}
