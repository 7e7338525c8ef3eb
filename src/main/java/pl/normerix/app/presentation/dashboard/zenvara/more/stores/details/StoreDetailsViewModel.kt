/*
 * Loads the customer's selected store and changes it, reporting each stage as StoreState events
 * that a lifecycle owner observes. Loading and updating share one disposable, so starting either
 * one cancels whichever request is still running. Each successful result is cached in store, so a
 * later Error state still carries the last store that was known.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer2.CustomerRepository
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Store
import app.retry.RetryForwarder

class StoreDetailsViewModel(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val updateCustomerUseCase: CustomerRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val events: EventRelay2<StoreState> = EventRelay2()
    private val subject = BehaviorSubject.create<Unit>()
    private val reloadHelper = RetryForwarder(subject)
    /**
     * Holds the current load or update request, which is cancelled before a new one starts and in
     * onCleared.
     */
    private var disposable: Disposable? = null
    /**
     * Last store seen on a successful load or update. It is null until one succeeds and is sent
     * with every Error state.
     */
    private var store: Store? = null

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<StoreState> = events.observe(lifecycleOwner)

    fun updateCustomer(store: Store?) {
        disposable.cancelIfActive()
        // doOnSuccess runs before the subscriber's success callback, so store is cached before
        // Success is sent. Refreshed is sent as soon as the request is subscribed.
        disposable = updateCustomerUseCase.selectStore(store)
            .doOnSuccess { onStoreUpdated(it) }
            .doOnSubscribe { onUpdateStarted(it) }
            .subscribe({ onUpdateSuccess(it) }, { onUpdateError(it) })
    }

    fun loadCustomer() {
        disposable.cancelIfActive()
        disposable = getCustomerUseCase.loadOptionalAccountSingle()
            .doOnSuccess { onStoreFetched(it) }
            .doOnSubscribe { onLoadStarted(it) }
            .doOnError { onLoadError(it) }
            .observeServiceOfflineObservable(reloadHelper)
            .retryObservable(subject)
            .subscribe { onLoadSuccess(it) }
    }

    private fun onStoreFetched(store: Optional<Store?>) {
        this.store = store.value
    }

    private fun onLoadSuccess(optional: Optional<Store?>) = events.send(StoreState.Success(optional.value))

    private fun onLoadError(error: Throwable) = emitError(error, store)

    private fun onLoadStarted(disposable: Disposable) = events.send(StoreState.Refreshed)

    private fun onUpdateSuccess(optional: Optional<Store?>) = events.send(StoreState.Success(optional.value))

    private fun onUpdateError(error: Throwable) = emitError(error, store)

    private fun onUpdateStarted(disposable: Disposable) = events.send(StoreState.Refreshed)

    /**
     * Maps the throwable to its ApiErrorKind and pairs it with the given store. For example, a
     * failed update after a successful load still reports the loaded store.
     */
    private fun emitError(error: Throwable, store: Store?) {
        val parsedError = mapErrorUseCase.map(error)
        events.send(StoreState.Error(parsedError.kind, store))
    }

    private fun onStoreUpdated(store: Optional<Store?>) {
        this.store = store.value
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    /**
     * Refreshed marks a request in progress. Success and Error both carry the store, which is null
     * when the result holds no value.
     */
    sealed class StoreState {
        object Refreshed : StoreState()
        data class Success(val defaultStore: Store?) : StoreState()
        data class Error(val kind: ApiErrorKind, val defaultStore: Store?) : StoreState()
    }
}
