/*
 * Drives an edit-profile screen by loading the customer when created, fetching a legal text on
 * request and submitting profile edits. Results go out on two event relays, which the screen
 * observes through a lifecycle owner. Customer loads and updates share customerState, and the
 * legal text has legalState to itself. Every subscription joins one CompositeDisposable, which is
 * cancelled in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.data

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.content.RegistrationButtonsContentSource
import app.customer2.CustomerRepository
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOffline
import app.ui.extensions.retryObservable
import app.retry.RetryForwarder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.EditProfileContentResult
import events.EventRelay

class EditProfileViewModel(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val updateCustomerUseCase: CustomerRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val getRegistrationBottomLegalStringUseCase: RegistrationButtonsContentSource,
) : ViewModel() {

    sealed class Event {
        data class CustomerData(val customer: Customer) : Event()
        data class Error(val kind: ApiErrorKind) : Event()
        object Loading : Event()
        object Saved : Event()
    }

    sealed interface LegalState {
        data class Success(val privacyAndPolicy: String) : LegalState
        data class Error(val kind: ApiErrorKind) : LegalState
        object LegalLoading : LegalState
    }

    /**
     * The same subject is wrapped by customerStream and passed to retryObservable, so both hooks
     * in loadCustomer work on one shared signal.
     */
    private val customerSubject = PublishSubject.create<Unit>()
    private val customerStream = RetryForwarder(customerSubject)
    /**
     * Carries the loaded customer and the outcome of each update, so observers see CustomerData,
     * Loading, Saved and Error on a single stream.
     */
    private val customerState = EventRelay<Event>()

    private val legalState = EventRelay<LegalState>()

    private var disposables = CompositeDisposable()

    init {
        // The load starts during construction, before any observer can attach. Whether that first
        // emission reaches a later observer depends on EventRelay.
        loadCustomer()
    }

    fun observeCustomer(lifecycleOwner: LifecycleOwner) = customerState.observe(lifecycleOwner)
    fun observeLegalState(lifecycleOwner: LifecycleOwner) = legalState.observe(lifecycleOwner)

    /**
     * On success this emits CustomerData. Nothing else here emits, because the rest of the
     * pipeline goes through observeServiceOffline and retryObservable, which get customerStream
     * and customerSubject.
     */
    fun loadCustomer() {
        getCustomerUseCase.loadCustomerSingle()
            .doOnSuccess(::setCustomerLoaded)
            .observeServiceOffline(customerStream)
            .retryObservable(customerSubject)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * This is not called from init, so the screen must call it. It emits LegalLoading on
     * subscribe, then Success with the response message or Error with the mapped kind.
     */
    fun loadLegalString() {
        getRegistrationBottomLegalStringUseCase.fetchRegistrationButtons()
            .doOnSubscribe(::setLegalLoading)
            .subscribeBy(
                onSuccess = ::setLegalLoaded,
                onError = ::setLegalError,
            ).addTo(disposables)
    }

    fun updateCustomer(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        email: String,
        password: String?
    ) {
        // A null password is passed to register unchanged. This emits Loading on subscribe, then
        // Saved or a mapped Error.
        updateCustomerUseCase.register(firstName, lastName, phoneNumber, email, password)
            .doOnSubscribe(::setUpdateLoading)
            .subscribe(::setUpdateSaved, ::handleError)
            .addTo(disposables)
    }

    private fun setCustomerLoaded(customer: Customer) {
        customerState.emit(Event.CustomerData(customer))
    }

    private fun setUpdateLoading(disposable: Disposable) {
        customerState.emit(Event.Loading)
    }

    /**
     * The returned customer is dropped, and observers get only Saved.
     */
    private fun setUpdateSaved(customer: Customer) {
        customerState.emit(Event.Saved)
    }

    private fun setLegalLoading(disposable: Disposable) {
        legalState.emit(LegalState.LegalLoading)
    }

    private fun setLegalLoaded(response: EditProfileContentResult) {
        legalState.emit(LegalState.Success(response.message))
    }

    private fun setLegalError(error: Throwable) {
        legalState.emit(LegalState.Error(mapErrorUseCase(error).kind))
    }

    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase(error)
        customerState.emit(Event.Error(apiError.kind))
    }

    override fun onCleared() {
        super.onCleared()
        // This stops every pipeline started above that is still running.
        disposables.cancelIfActive()
    }
}
