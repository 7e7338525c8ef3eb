/*
 * Loads recently viewed products and publishes Loading, Success or Error states through an event
 * relay that a lifecycle owner observes via observeState. Only one subscription is held at a time:
 * load() cancels the previous one before starting again, and onCleared cancels the last one. As in
 * the promotions screen, errors are mapped and emitted before the shared BehaviorSubject reaches
 * the offline and retry operators.
 */
package pl.normerix.app.presentation.dashboard.shop.recent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import products.GetRecentlyViewedProductsUseCase
import app.retry.RetryForwarder

class RecentProductsViewModel(
    private val getRecentlyViewedProductsUseCase: GetRecentlyViewedProductsUseCase,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class RecentProductsState {
        object Loading : RecentProductsState()
        data class Success(val products: List<ProductDetails>) : RecentProductsState()
        data class Error(val kind: ApiErrorKind) : RecentProductsState()
    }

    private val uiEvents = EventRelay2<RecentProductsState>()

    /**
     * Null until the first load(), and after that it holds the latest subscription.
     */
    private var pendingRequest: Disposable? = null
    private val relay = BehaviorSubject.create<Unit>()
    private val relayObserver = RetryForwarder(relay)

    fun load() {
        // Cancelling first stops two loads from running side by side and emitting interleaved
        // states.
        pendingRequest.cancelIfActive()
        pendingRequest = getRecentlyViewedProductsUseCase.getRecentlyViewedProducts()
                .doOnSubscribe { uiEvents.emit(RecentProductsState.Loading) }
                .doOnError(::handleError)
                .observeServiceOfflineObservable(relayObserver)
                .retryObservable(relay)
                .subscribeBy(onNext = ::handleSuccess)
    }

    /**
     * Only the mapped kind reaches the UI, and the rest of the mapped error is dropped.
     */
    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        uiEvents.emit(RecentProductsState.Error(error.kind))
    }

    /**
     * Called on every onNext, so one subscription can emit Success more than once.
     */
    private fun handleSuccess(products: List<ProductDetails>) {
        uiEvents.emit(RecentProductsState.Success(products))
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = uiEvents.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        pendingRequest.cancelIfActive()
    }
}
