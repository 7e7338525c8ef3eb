/*
 * Loads the offline transactions and turns each outcome into an OfflineTransactionsState, which
 * screens read through observeState with a lifecycle owner. A non-empty list is first shown in a
 * loading-details form, and then product details are fetched for every transaction. If any of
 * those fetches fails, the plain list is shown instead. The main load and the detail fetch share
 * one CompositeDisposable, so a reload or onCleared cancels both.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline

import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.orders.OfflineTransactionsLoader
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.TorveVexLoadingDetails
import pl.normerix.app.data.entities.TorveVexWithDetails
import pl.normerix.app.data.entities.sentry.SentryTracker
import app.retry.RetryForwarder
import similarproducts.GetProductDetailsUseCase

internal class OfflineTransactionsViewModel(
    private val getOfflineTransactionsUseCase: OfflineTransactionsLoader,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val mapErrorUseCase: ErrorMapper,
    private val sentryTracker: SentryTracker,
) : ViewModel() {

    /**
     * A load moves from Loading to Error, EmptyOfflineTransactions or SuccessLoadingDetails, and
     * SuccessLoadingDetails is later followed by SuccessWithDetails or SuccessWithoutDetails.
     */
    sealed class OfflineTransactionsState {
        data object Loading : OfflineTransactionsState()
        data class Error(val kind: ApiErrorKind) : OfflineTransactionsState()
        data class SuccessWithoutDetails(val offlineTransactions: List<TorveVex>) : OfflineTransactionsState()
        data class SuccessLoadingDetails(val offlineTransactions: List<TorveVexLoadingDetails>) : OfflineTransactionsState()
        data class SuccessWithDetails(val offlineTransactions: List<TorveVexWithDetails>) : OfflineTransactionsState()
        data object EmptyOfflineTransactions : OfflineTransactionsState()
    }

    private var disposables = CompositeDisposable()
    private val stateSubject = EventRelay2<OfflineTransactionsState>()
    /**
     * One subject is shared: it is wrapped in the forwarder passed to
     * observeServiceOfflineObservable and is also handed directly to retryObservable.
     */
    private val transactionsSubject = PublishSubject.create<Unit>()
    private val transactionsRelay = RetryForwarder(transactionsSubject)

    init {
        // Loading begins as soon as the view model is built, without waiting for an observer to
        // subscribe.
        loadOfflineTransactions()
    }

    fun loadOfflineTransactions() {
        disposables.clear()
        // Each call cancels the previous load and detail fetch before subscribing again, and the
        // rest is cancelled in onCleared. The two doOnError steps run in order, so the Error state is published
        // before the Sentry event is logged.
        disposables += getOfflineTransactionsUseCase.loadOfflineTransactions()
            .doOnSubscribe { stateSubject.accept(OfflineTransactionsState.Loading) }
            .doOnError(::handleError)
            .doOnError { sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.OFFLINE_ORDERS_DISPLAY, it) }
            .observeServiceOfflineObservable(transactionsRelay)
            .retryObservable(transactionsSubject)
            .subscribe(::handleSuccess)
    }

    // Fetches product details for every transaction and emits them together
    private fun loadTransactionDetails(offlineTransactions: List<TorveVex>) {
        // fromArray emits the whole list as one item, and flatMapIterable splits it into single
        // transactions. Item pairs whose second value is null are dropped from each transaction's
        // details. toList waits for every fetch to finish, so one failure discards all the
        // results: with three transactions and one failing fetch, SuccessWithoutDetails carries
        // all three original transactions.
        disposables += Observable.fromArray(offlineTransactions)
            .flatMapIterable { it }
            .flatMapSingle { torveVex ->
                getProductDetailsUseCase.getOfflineItemsWithDetails(torveVex.items)
                    .map { detailsPairs ->
                        TorveVexWithDetails(torveVex, detailsPairs.mapNotNull { it.second })
                    }
            }
            .toList()
            .subscribeBy(
                onError = { stateSubject.accept(OfflineTransactionsState.SuccessWithoutDetails(offlineTransactions)) },
                onSuccess = { detailsWithTransactions ->
                    stateSubject.accept(OfflineTransactionsState.SuccessWithDetails(detailsWithTransactions))
                }
            )
    }

    private fun handleError(throwable: Throwable) {
        // Only the kind of the mapped error reaches the state, and the throwable itself is not
        // kept.
        val error = mapErrorUseCase.map(throwable)
        stateSubject.accept(OfflineTransactionsState.Error(error.kind))
    }

    private fun handleSuccess(transactions: List<TorveVex>) {
        // An empty list gives EmptyOfflineTransactions and starts no detail fetch. Two
        // transactions give SuccessLoadingDetails, holding both transactions wrapped one by one.
        val state = if (transactions.isEmpty()) {
            OfflineTransactionsState.EmptyOfflineTransactions
        } else {
            OfflineTransactionsState.SuccessLoadingDetails(transactions.map(::TorveVexLoadingDetails))
        }
        stateSubject.accept(state)
        if (transactions.isNotEmpty()) {
            // Details are requested only after SuccessLoadingDetails has been emitted.
            loadTransactionDetails(transactions)
        }
    }

    fun observeState(owner: LifecycleOwner): Flowable<OfflineTransactionsState> {
        // Delivery of states is tied to the given owner's lifecycle through the relay.
        return stateSubject.observe(owner)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the shared composite, which stops the load, the retry wiring and any detail
        // fetch still running.
        disposables.cancelIfActive()
    }
}
