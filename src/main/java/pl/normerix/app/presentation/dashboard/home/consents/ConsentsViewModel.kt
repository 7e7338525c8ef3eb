/*
 * Drives a consents screen: on creation it fetches the sign-up form's legal texts, and on request
 * it submits the customer's consent choices or starts sign-out. Each of the three flows reports
 * progress through its own relay: a loading state when subscribed, then a result or an error kind
 * from the error mapper. The view reads these relays through the observe methods, bound to a
 * lifecycle owner. All subscriptions share one composite disposable, which is disposed in
 * onCleared, so no callback reaches a relay after the view model is cleared.
 */
package pl.normerix.app.presentation.dashboard.home.consents

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.content.SignUpFormContentSource
import app.customer2.ConsentsRepository
import app.errors.ErrorMapper
import events.EventRelay
import events.EventRelay2
import deeplink.DeepLinkNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.MarketingConsentsMapper
import pl.normerix.app.data.entities.SignUpFormContentResult
import pl.normerix.app.data.market.Market

class ConsentsViewModel(
    private val customer: Customer,
    private val marketingConsentsMapper: MarketingConsentsMapper,
    private val signUpFormContentUseCase: SignUpFormContentSource,
    private val updateCustomerConsentsUseCase: ConsentsRepository,
    private val signOutUseCase: DeepLinkNavigator,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val signUpFormState = EventRelay2<FormState>()
    private val consentsState = EventRelay2<ConsentsState>()
    private val signOutState = EventRelay<SignOutState>()

    /**
     * Runs once per instance, so the form request starts before any view has subscribed to the
     * relays.
     */
    init { loadSignUpForm() }

    private fun loadSignUpForm() {
        // doOnSubscribe fires before the request can emit, so FormLoading always comes before
        // LegalStrings or Error.
        signUpFormContentUseCase.fetchSignUpForm()
            .doOnSubscribe { onSignUpFormSubscribed(it) }
            .subscribe(::onSignUpFormLoaded, ::onSignUpFormError)
            .also(disposables::add)
    }

    private fun onSignUpFormSubscribed(disposable: Disposable) {
        signUpFormState.emit(FormState.FormLoading)
    }

    private fun onSignUpFormError(e: Throwable) {
        val kind = mapErrorUseCase.map(e).kind
        signUpFormState.emit(FormState.Error(kind))
    }

    private fun onSignUpFormLoaded(result: SignUpFormContentResult) {
        // Copies the strings by position: the result's sms, email and push fields become
        // smsMarketing, emailMarketing and pushMarketing.
        signUpFormState.emit(FormState.LegalStrings(result.termsAndPolicy, result.marketing, result.sms, result.email, result.push))
    }

    /**
     * Each call starts a separate request without cancelling an earlier one. Two quick calls
     * therefore emit two loading/result pairs, and their results may arrive in either order.
     */
    fun updateConsents(market: Market, marketing: Boolean, sms: Boolean, email: Boolean, push: Boolean) {
        marketingConsentsMapper
            .mapRegisterConsents(customer, market, marketing, email, sms, push)
            .run { updateCustomerConsentsUseCase.updateMarketingConsents(this) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onUpdateLoading(it) }
            .subscribe(::onUpdateSuccess, ::onUpdateError)
            .also { disposables.add(it) }
    }

    private fun onUpdateLoading(disposable: Disposable) {
        consentsState.emit(ConsentsState.ConsentsLoading)
    }

    private fun onUpdateError(e: Throwable) {
        val kind = mapErrorUseCase.map(e).kind
        consentsState.emit(ConsentsState.Error(kind))
    }

    /**
     * The returned customer is not kept, so later updates are still built from the customer passed
     * to the constructor.
     */
    private fun onUpdateSuccess(updatedCustomer: Customer) {
        consentsState.emit(ConsentsState.ConsentsSuccess)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observeSignUpFormState(lifecycleOwner: LifecycleOwner) = signUpFormState.observe(lifecycleOwner)
    fun observeConsentsState(lifecycleOwner: LifecycleOwner) = consentsState.observe(lifecycleOwner)
    fun observeSignOutState(lifecycleOwner: LifecycleOwner) = signOutState.observe(lifecycleOwner)

    fun signOut() {
        signOutUseCase
            .navigateToMain()
            .doOnSubscribe(::onSignOutSubscribed)
            .subscribe(::onSignOutComplete, ::onSignOutError)
            .also(disposables::add)
    }

    private fun onSignOutSubscribed(disposable: Disposable) {
        signOutState.emit(SignOutState.SignOutLoading)
    }

    private fun onSignOutComplete() {
        signOutState.emit(SignOutState.SignOutDone)
    }

    /**
     * The error is not mapped, so the view gets no error kind and cannot tell a failed sign-out
     * from a successful one.
     */
    private fun onSignOutError(error: Throwable) {
        signOutState.emit(SignOutState.SignOutDone) // done in any case
    }

    sealed interface FormState {
        object FormLoading : FormState
        data class LegalStrings(
            val termsAndPolicy: String,
            val marketing: String,
            val smsMarketing: String,
            val emailMarketing: String,
            val pushMarketing: String,
        ) : FormState

        data class Error(val kind: ApiErrorKind) : FormState
    }

    /**
     * ConsentsSuccess carries no data; it only tells the view that the update finished.
     */
    sealed class ConsentsState {
        object ConsentsLoading : ConsentsState()
        object ConsentsSuccess : ConsentsState()
        data class Error(val kind: ApiErrorKind) : ConsentsState()
    }

    sealed class SignOutState {
        object SignOutLoading : SignOutState()
        object SignOutDone : SignOutState()
    }
}
