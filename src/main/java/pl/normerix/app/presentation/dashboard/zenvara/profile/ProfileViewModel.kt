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
import kb.e_2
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
     * Holds either the combined load chain or the sign-out chain, never both; each of
     * subscribeToLoads and signOut replaces whatever was held before.
     */
    private var disposable: ob.b_2? = null

    private val profileState = EventRelay2<ProfileState>()
    private val storeState = EventRelay2<StoreState>()
    private val signOutEvents = EventRelay<SignOutEvent>()

    /**
     * Both load chains are given this same subject and its wrapper, so they share one retry
     * source.
     */
    private val subject = Jb.b_2.x0<Unit>()
    private val subjectWrapper = RetryForwarder(subject)

    // Emits the loaded customer, then again after the sync
    private val profileDisposable = getCustomerUseCase.loadCustomerSingle()
        .j { customer ->
            profileState.c(ProfileState.Success(customer = customer))
        }
        .n { getCustomerUseCase.syncCustomer() }
        .j { customer ->
            profileState.c(ProfileState.Success(customer = customer))
        }
        .h { throwable -> handleProfileError(throwable) }
        .t()
        .observeServiceOffline(subjectWrapper)
        .retryCompletable(subject)

    // A sync that finds no store emits a success without a store
    private val storeDisposable = getCustomerUseCase.loadOptionalAccountSingle()
        .j { storeOptional ->
            storeState.c(StoreState.StoreSuccess(store = storeOptional.value))
        }
        .p { getCustomerUseCase.syncStore() }
        .b {
            storeState.c(StoreState.StoreSuccess(store = null))
        }
        .d { store ->
            storeState.c(StoreState.StoreSuccess(store = store))
        }
        .c { throwable -> handleStoreError(throwable) }
        .g()
        .observeServiceOffline(subjectWrapper)
        .retryCompletable(subject)

    /**
     * Only the mapped error kind reaches the screen, and a profile failure leaves storeState
     * untouched.
     */
    private fun handleProfileError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        profileState.c(ProfileState.Error(kind = apiError.kind))
    }

    private fun handleStoreError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        storeState.c(StoreState.StoreError(kind = apiError.kind))
    }

    fun observeProfileState(lifecycleOwner: LifecycleOwner) = profileState.b(lifecycleOwner)

    fun observeSignOutEvents(lifecycleOwner: LifecycleOwner) = signOutEvents.b(lifecycleOwner)

    fun observeStoreState(lifecycleOwner: LifecycleOwner) = storeState.b(lifecycleOwner)

    fun subscribeToLoads() {
        disposable.cancelIfActive()
        disposable = e_2.P(profileDisposable, storeDisposable).Z()
    }

    fun signOut() {
        // Any running profile or store load is ended before sign-out starts, so a late load result
        // cannot follow the sign-out events.
        disposable.cancelIfActive()
        disposable = signOutUseCase.navigateToMain()
            .p { signOutEvents.c(SignOutEvent.SignOutStarted) }
            .A(
                {
                    // Success and failure of navigateToMain both end with SignOutFinished, so
                    // observers always receive a finish after SignOutStarted and no error state is
                    // reported for sign-out.
                    signOutEvents.c(SignOutEvent.SignOutFinished)
                },
                {
                    signOutEvents.c(SignOutEvent.SignOutFinished)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    sealed class ProfileState {
        data class Success(val customer: Customer) : ProfileState()
        data class Error(val kind: ApiErrorKind) : ProfileState()
    }

    sealed class StoreState {
        /**
         * A null store is still a success, not a StoreError.
         */
        data class StoreSuccess(val store: Store?) : StoreState()
        data class StoreError(val kind: ApiErrorKind) : StoreState()
    }

    sealed class SignOutEvent {
        object SignOutStarted : SignOutEvent()
        object SignOutFinished : SignOutEvent()
    }
}
