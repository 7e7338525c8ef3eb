/*
 * Runs account deletion as one Rx chain and reports its progress as DeleteAccountState events
 * through a relay that the sheet observes. deleteAccount emits Loading on subscribe and runs the
 * second step only after the first completes. The chain ends in either Success or a mapped Error.
 * Subscriptions are held in a CompositeDisposable that is disposed in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.delete

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer2.CustomerTokenFetcher
import deeplink.DeepLinkNavigator
import app.errors.ErrorMapper
import events.EventRelay2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind

class DeleteAccountViewModel(
    private val removeCustomerUseCase: CustomerTokenFetcher,
    private val signOutUseCase: DeepLinkNavigator,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class DeleteAccountState {
        object Loading : DeleteAccountState()
        data class Error(val kind: ApiErrorKind) : DeleteAccountState()
        object Success : DeleteAccountState()
    }

    private val state = EventRelay2<DeleteAccountState>()

    private val disposables = CompositeDisposable()

    /**
     * An error from either step skips the rest of the chain and lands in handleError, so Success
     * is emitted only when both steps complete.
     */
    fun deleteAccount() {
        disposables.add(removeCustomerUseCase.fetchCustomerOnIo()
            .doOnSubscribe(::markLoading)
            .andThen(signOutUseCase.navigateToMain())
            .subscribeBy(::handleError, ::markSucceeded))
    }

    private fun markLoading(disposable: Disposable) {
        state.emit(DeleteAccountState.Loading)
    }

    private fun markSucceeded() = state.emit(DeleteAccountState.Success)

    /**
     * ErrorMapper turns the throwable into an error object, and only its kind is passed on to
     * observers.
     */
    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)

        state.emit(DeleteAccountState.Error(error.kind))
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<DeleteAccountState> =
        state.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
