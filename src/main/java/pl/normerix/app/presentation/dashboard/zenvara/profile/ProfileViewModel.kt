/*
 * Loads a customer and an optional store through CustomerSynchronizer, first from the stored copy
 * and then after a sync, and publishes each result or mapped error as state that lifecycle-bound
 * observers receive. Both load chains are assembled once at construction, but their doOn callbacks
 * fire only once subscribeToLoads merges and subscribes to them. It also runs a sign-out call that
 * reports start and finish events. A single disposable holds whichever work is current, so
 * subscribeToLoads, signOut and onCleared each cancel it before going on.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOffline
import app.ui.extensions.retryCompletable
import deeplink.DeepLinkNavigator
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import events.EventRelay
import events.EventRelay2
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.Store

class ProfileViewModel(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val signOutUseCase: DeepLinkNavigator,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * Shared by the loads and the sign-out, so starting one cancels the other; null until the
     * first call.
     */
    private var disposable: Disposable? = null

    private val profileState = EventRelay2<ProfileState>()
    private val storeState = EventRelay2<StoreState>()
    private val signOutEvents = EventRelay<SignOutEvent>()

    /**
     * Both load chains receive this same subject and the same wrapper, so whatever
     * observeServiceOffline and retryCompletable do with them applies to the profile and the store
     * together.
     */
    private val subject = PublishSubject.create<Unit>()
    private val subjectWrapper = RetryForwarder(subject)

    // Emits the loaded customer, then again after the sync
    private val profileDisposable = getCustomerUseCase.loadCustomerSingle()
        .doOnSuccess { customer ->
            profileState.emit(ProfileState.Success(customer = customer))
        }
        .flatMap { getCustomerUseCase.syncCustomer() }
        .doOnSuccess { customer ->
            profileState.emit(ProfileState.Success(customer = customer))
        }
        .doOnError { throwable -> handleProfileError(throwable) }
        .ignoreElement()
        .observeServiceOffline(subjectWrapper)
        .retryCompletable(subject)

    // A sync that finds no store emits a success without a store
    private val storeDisposable = getCustomerUseCase.loadOptionalAccountSingle()
        .doOnSuccess { storeOptional ->
            storeState.emit(StoreState.StoreSuccess(store = storeOptional.value))
        }
        .flatMapMaybe { getCustomerUseCase.syncStore() }
        .doOnComplete {
            // Fires only when syncStore completes empty; a found store goes to doOnSuccess
            // instead.
            storeState.emit(StoreState.StoreSuccess(store = null))
        }
        .doOnSuccess { store ->
            storeState.emit(StoreState.StoreSuccess(store = store))
        }
        .doOnError { throwable -> handleStoreError(throwable) }
        .ignoreElement()
        .observeServiceOffline(subjectWrapper)
        .retryCompletable(subject)

    /**
     * Errors from either the load or the sync end up here, so the UI sees an Error state even
     * after an earlier Success.
     */
    private fun handleProfileError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        profileState.emit(ProfileState.Error(kind = apiError.kind))
    }

    private fun handleStoreError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        storeState.emit(StoreState.StoreError(kind = apiError.kind))
    }

    fun observeProfileState(lifecycleOwner: LifecycleOwner) = profileState.observe(lifecycleOwner)

    fun observeSignOutEvents(lifecycleOwner: LifecycleOwner) = signOutEvents.observe(lifecycleOwner)

    fun observeStoreState(lifecycleOwner: LifecycleOwner) = storeState.observe(lifecycleOwner)

    /**
     * Because the chains are rebuilt on each subscription, calling this again cancels the running
     * loads and repeats both from the stored load onward.
     */
    fun subscribeToLoads() {
        disposable.cancelIfActive()
        disposable = Flowable.merge(profileDisposable, storeDisposable).subscribe()
    }

    fun signOut() {
        disposable.cancelIfActive()
        // SignOutStarted is emitted on subscription, before navigateToMain's work begins.
        disposable = signOutUseCase.navigateToMain()
            .doOnSubscribe { signOutEvents.emit(SignOutEvent.SignOutStarted) }
            .subscribe(
                {
                    signOutEvents.emit(SignOutEvent.SignOutFinished)
                },
                {
                    // Failure also ends with SignOutFinished, so observers get the same end event
                    // whether sign-out succeeded or failed.
                    signOutEvents.emit(SignOutEvent.SignOutFinished)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only the work held at this moment, whether loads or sign-out.
        disposable.cancelIfActive()
    }

    sealed class ProfileState {
        data class Success(val customer: Customer) : ProfileState()
        data class Error(val kind: ApiErrorKind) : ProfileState()
    }

    sealed class StoreState {
        /**
         * store is null both when the stored optional has no value and when the sync finds no
         * store.
         */
        data class StoreSuccess(val store: Store?) : StoreState()
        data class StoreError(val kind: ApiErrorKind) : StoreState()
    }

    sealed class SignOutEvent {
        object SignOutStarted : SignOutEvent()
        object SignOutFinished : SignOutEvent()
    }
}
