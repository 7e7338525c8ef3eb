package pl.normerix.app.presentation.dashboard.shop.products.filters

import Kb.i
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
import kb.e_2
import kb.q_2
import ob.b_2
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopProductSearchFilters

/**
 * Loads search filters for either searchParams or a query and publishes them to observers as
 * State.
 */
class ProductsFiltersViewModel(
    private val searchParams: Map<String, String>?,
    private val query: String?,
    private val getShopProductsFiltersUseCase: ShopProductSearchRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val productsListTracker: ProductListTracker,
) : ViewModel() {

    private val tracker = EventRelay2<State>()

    /**
     * The same subject feeds both observeServiceOfflineObservable, through RetryForwarder, and
     * retryObservable, so both must keep sharing this one instance.
     */
    private val subject = Jb.b_2.x0<Unit>()
    private val subjectObserver = RetryForwarder(subject)

    private var disposable: b_2? = null

    init {
        // Loading starts as soon as the ViewModel is constructed, before any observer is attached.
        subscribe()
    }

    fun subscribe() {
        disposable = getRefinementsSingle()
            .i { tracker.emit(State.Loading) }
            .h(::handleError)
            .observeServiceOfflineObservable(subjectObserver)
            .retryObservable(subject)
            .i { searchFilters ->
                tracker.emit(State.Loaded(searchFilters))
            }
    }

    private fun getRefinementsSingle() = q_2.f {
        // searchParams takes precedence when both are given; with neither, the result carries an
        // IllegalStateException and the repository is not called.
        when {
            searchParams != null -> getShopProductsFiltersUseCase.refineSearch(searchParams = searchParams)
            query != null -> getShopProductsFiltersUseCase.searchProducts(query = query)
            else -> q_2.l(IllegalStateException("Category or query should be provided"))
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner): e_2<State> = tracker.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    /**
     * Observers receive only the mapped error kind, not the original Throwable.
     */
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
