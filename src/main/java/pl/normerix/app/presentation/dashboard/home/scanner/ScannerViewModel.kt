/*
 * Runs a one-result product search for a scanned or typed code and publishes the outcome as
 * ScannerState events. search starts the repository call, and its callbacks move the shared
 * fields. The flow emits Loading on subscription, keeps the first product of each emission, then
 * emits ProductFound or NotFound on completion, or Error on failure. lastEan and searchInProgress
 * stop duplicate and overlapping searches.
 */
package pl.normerix.app.presentation.dashboard.home.scanner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.retry.RetryForwarder
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.search3.TrackerRepository
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.retryFlowableWithDefaultDelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails

class ScannerViewModel(
    private val searchShopProductsUseCase: TrackerRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val stateRelay = EventRelay2<ScannerState>()
    private var disposable: Disposable? = null
    /**
     * This is true from subscription until the search terminates or is cancelled, because
     * doFinally resets it in both cases.
     */
    private var searchInProgress = false
    private var lastProduct: ProductDetails? = null

    private val eanSubject = BehaviorSubject.create<Unit>()
    /**
     * eanSubject is shared by this RetryForwarder and by the retry operator in search.
     */
    private val throttle = RetryForwarder(eanSubject)

    /**
     * This stays set after a search ends and only clearLastEan resets it. For example, scanning
     * code A twice calls the repository once until the fragment clears the value.
     */
    private var lastEan: String? = null

    sealed class ScannerState {
        object Loading : ScannerState()
        object NotFound : ScannerState()
        data class ProductFound(val product: ProductDetails) : ScannerState()
        data class Error(val kind: ApiErrorKind) : ScannerState()
    }

    fun observeStates(owner: LifecycleOwner): Flowable<ScannerState> = stateRelay.observe(owner)

    fun clearLastEan() {
        lastEan = null
    }

    fun search(ean: String) {
        // Ignore a repeated scan of the same code and scans while a search is running
        if (ean != lastEan && !searchInProgress) {
            lastEan = ean
            disposable.cancelIfActive()
            // Asks for a single item from offset 0, since only the first match is used.
            val searchFlowable = searchShopProductsUseCase.searchProducts(
                phrase = ean,
                offset = 0,
                limit = 1,
                ageLevelId = 1
            )
                .doOnSubscribe {
                    // Reset on each subscription so a product from an earlier search cannot be
                    // reported for this one.
                    lastProduct = null
                    searchInProgress = true
                    stateRelay.accept(ScannerState.Loading)
                }
                .doOnError(::handleError)
                .doFinally {
                    searchInProgress = false
                }
            // The callbacks above come before the offline and retry operators, so they wrap the
            // raw repository call.
            disposable = searchFlowable
                .observeServiceOfflineFlowable(throttle)
                .retryFlowableWithDefaultDelay(eanSubject)
                .subscribeBy(
                    onNext = ::handleSuccess,
                    onComplete = ::handleComplete
                )
        }
    }

    private fun handleComplete() {
        // An empty result list leaves lastProduct null, which ends as NotFound.
        lastProduct?.let {
            stateRelay.accept(ScannerState.ProductFound(it))
        } ?: stateRelay.accept(ScannerState.NotFound)
    }

    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase.map(error)
        stateRelay.accept(ScannerState.Error(apiError.kind))
    }

    private fun handleSuccess(products: List<ProductDetails>) {
        // If several lists arrive, the first item of the last emission wins.
        lastProduct = products.firstOrNull()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }
}
