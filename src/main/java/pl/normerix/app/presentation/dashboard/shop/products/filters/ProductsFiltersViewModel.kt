/*
 * Loads the search filters for a product list and publishes Loading, Loaded and Error states
 * through an EventRelay2 that screens observe with their lifecycle. Loading starts in init and can
 * be restarted with subscribe, which disposes the previous chain first so that only one chain is
 * held. The same PublishSubject backs both the RetryForwarder passed to
 * observeServiceOfflineObservable and retryObservable. Filter selections are passed straight to
 * the product list tracker.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters

import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.retry.RetryForwarder
import app.search2.ShopProductSearchRepository
import app.tracking2.ProductListTracker
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopProductSearchFilters

class ProductsFiltersViewModel(
    private val searchParams: Map<String, String>?,
    private val query: String?,
    private val getShopProductsFiltersUseCase: ShopProductSearchRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val productsListTracker: ProductListTracker,
) : ViewModel() {

    private val tracker = EventRelay2<State>()

    private val subject = PublishSubject.create<Unit>()
    private val subjectObserver = RetryForwarder(subject)

    private var disposable: Disposable? = null

    init {
        subscribe()
    }

    fun subscribe() {
        disposable.cancelIfActive()
        // doOnSubscribe emits Loading whenever the chain is subscribed, and doOnError maps each
        // failure to State.Error before the retry operators downstream see it.
        disposable = getRefinementsSingle()
            .doOnSubscribe { tracker.emit(State.Loading) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(subjectObserver)
            .retryObservable(subject)
            .subscribeBy(onNext = { searchFilters ->
                tracker.emit(State.Loaded(searchFilters))
            })
    }

    /**
     * defer picks the source at subscription time: searchParams takes priority over query, and if
     * neither is set the Single fails, and that failure reaches handleError.
     */
    private fun getRefinementsSingle() = Single.defer {
        when {
            searchParams != null -> getShopProductsFiltersUseCase.refineSearch(searchParams)
            query != null -> getShopProductsFiltersUseCase.searchProducts(query = query)
            else -> Single.error(IllegalStateException("Category or query should be provided"))
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<State> = tracker.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        // This releases the running chain through cancelIfActive, the same call that subscribe
        // makes before it restarts.
        disposable.cancelIfActive()
    }

    private fun handleError(error: Throwable) {
        val apiError = mapErrorUseCase.map(error)
        tracker.emit(State.Error(apiError.kind))
    }

    fun trackEvent(name: String, value: String, contentGroup: Array<String>) {
        productsListTracker.trackFilterSelect(name, value, contentGroup)
    }

    sealed class State {
        object Loading : State()
        data class Loaded(val filters: ShopProductSearchFilters) : State()
        data class Error(val kind: ApiErrorKind) : State()
    }
}
