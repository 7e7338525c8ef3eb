/*
 * Loads product details for every item of an offline shopping list and exposes the progress as a
 * lifecycle-aware stream of UiState values. Loading starts as soon as the view model is built.
 * Each successful result is cached in items and posted as Success. Failures are mapped to an
 * ApiErrorKind and posted as Error.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.TorveVexItem
import pl.normerix.app.data.entities.ProductDetails
import app.retry.RetryForwarder
import similarproducts.GetProductDetailsUseCase
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class TorveVexDetailsViewModel(
    private val torveVex: TorveVex,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class UiState {
        data object Loading : UiState()
        /**
         * Each list item is paired with its details, which are null when none were found for it.
         */
        data class Success(val items: List<Pair<TorveVexItem, ProductDetails?>>) : UiState()
        data class Error(val kind: ApiErrorKind) : UiState()
    }

    private val state = EventRelay<UiState>()
    private val subject = PublishSubject.create<Unit>()
    /**
     * Wraps the same subject that loadItems passes to retryObservable, so both extensions share
     * one signal source.
     */
    private val loadingTracker = RetryForwarder(subject)

    private var disposable: Disposable? = null

    /**
     * Null until the first successful load; it is set in doOnSuccess before the subscriber posts
     * Success.
     */
    var items: List<Pair<TorveVexItem, ProductDetails?>>? = null
        private set

    init {
        loadItems()
    }

    private fun loadItems() {
        // Drops any earlier subscription so that two loads never post states at the same time.
        disposable.cancelIfActive()
        disposable = getProductDetailsUseCase.getOfflineItemsWithDetails(torveVex.items)
            .doOnSubscribe {
                state.post(UiState.Loading)
            }
            .doOnSuccess {
                items = it
            }
            .doOnError {
                // Errors become Error states here, before the offline-observing and retry
                // operators further down the chain.
                handleError(it)
            }
            .observeServiceOfflineObservable(loadingTracker)
            .retryObservable(subject)
            .subscribe { result ->
                handleSuccess(result)
            }
    }

    private fun handleError(throwable: Throwable) {
        val error = mapErrorUseCase.map(throwable)
        state.post(UiState.Error(error.kind))
    }

    private fun handleSuccess(data: List<Pair<TorveVexItem, ProductDetails?>>) {
        state.post(UiState.Success(data))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<UiState> {
        return state.observe(lifecycleOwner)
    }
}
