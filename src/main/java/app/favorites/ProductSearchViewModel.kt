package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import orders.OrderRepository
import app.recycler.PageState
import events.EventRelay2
import app.retry.RetryForwarder
import app.search3.TrackerRepository
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.retryFlowableWithDelays
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.SortingOption

/**
 * View model handling searching for products
 */
open class ProductSearchViewModel(
    /**
     * [PageState] that manages query loading
     */
    private val manager: PageState,
    private val searchUseCase: TrackerRepository,
    private val mapErrorUseCase: ErrorMapper,

    private val searchTracker: OrderRepository,
) : ViewModel() {

    /**
     * Disposable that handles current search or more items loading
     */
    private var searchDisposable: Disposable? = null

    /**
     * Currently selected sorting option
     */
    protected var sortingOption: SortingOption? = null

    /**
     * Selected refinements, sent with each search
     */
    protected var products = listOf<ShopProductSearchRefinement>()

    /**
     * Relay emitting all kinds of [SearchState], which reflects internal [ProductSearchViewModel] state
     */
    private val stateLiveData = EventRelay2<SearchState>()

    /**
     * Relay used for retrying the search
     */
    private val queryRelay = PublishSubject.create<Unit>()

    /**
     * Forwarder passed to the service offline observation of the search
     */
    private val pageLoader = RetryForwarder(queryRelay)

    /**
     * Maps given [throwable] to an API error and sets current state to [SearchState.Error]
     */
    private fun handleError(throwable: Throwable) {
        // Only the mapped error kind is forwarded to observers.
        val apiError = mapErrorUseCase.map(throwable)
        stateLiveData.accept(SearchState.Error(apiError.kind))
    }

    /**
     * Sets current state to [SearchState.Success]
     *
     * If [isReload] is true and the manager has no items, it will set state to [SearchState.Unavailable] instead
     */
    private fun postResults(isReload: Boolean) {
        stateLiveData.accept(when {
            // Unavailable is only used for a reload that ends with no items. An empty load-more
            // page still posts Success with the items already held.
            !manager.hasItems() && isReload -> SearchState.Unavailable
            else -> SearchState.Success(manager.items.filterIsInstance<ProductDetails>(), isReload)
        })
    }

    /**
     * Tracks given [results] of [query], if it is a reload
     */
    private fun trackSearch(
        isReload: Boolean,
        query: ShopQuery,
        results: List<ProductDetails>,
    ) {
        when {
            // Only reloads are recorded, so paging through one query does not record it again for
            // every page.
            isReload -> searchTracker.recordSearch(query.value, results)
            else -> Unit
        }
    }

    /**
     * Searches [ProductDetails] by given [query]
     */
    private fun search(query: ShopQuery, isReload: Boolean, ignoreCache: Boolean = false) {
        // Any running search is disposed first, so a slower earlier request cannot post results
        // after a newer one has started.
        cancelIfActive(searchDisposable)
        val sorting = sortingOption?.id
        val search = query.value
        // These values are read from the manager when the search starts. On reloads this comes
        // after manager.reset(), so that order in reloadSearchProducts matters.
        val page = manager.itemCount
        val perPage = manager.pageSize
        val perDay = manager.slotCount
        val exclude = products
        val filter = query.category?.refineValue()
        // doOnError sits before the offline and retry operators, so every failed attempt reaches
        // handleError, even one a later attempt recovers from. Reloads start in Loading and
        // load-more calls in Reloading. Tracking gets the emitted page, but Success carries all of
        // manager.items.
        searchDisposable = searchUseCase
            .searchProducts(search, page, perPage, perDay, exclude, sorting, filter, ignoreCache, manager)
            .doOnSubscribe { if (isReload) stateLiveData.accept(SearchState.Loading) else stateLiveData.accept(SearchState.Reloading) }
            .doOnError(::handleError)
            .doOnNext { trackSearch(isReload, query, it) }
            .observeServiceOfflineFlowable(pageLoader)
            .retryFlowableWithDelays(queryRelay, 5L, 1000L)
            .subscribeBy(onError = {
                // The error state was already posted through doOnError.
            }, onNext = {
                postResults(isReload)
            })
    }

    /**
     * Should be called when [query] is changed
     */
    protected fun onQueryChanged(query: ShopQuery) {
        // This only runs a load-more search. When the manager cannot load more, the call does
        // nothing and no state is emitted.
        if (manager.canLoadMore()) {
            search(query, isReload = false)
        }
    }

    /**
     * @return [Flowable] that is responsible for passing [SearchState] to observer
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<SearchState> {
        return stateLiveData.observe(lifecycleOwner)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops an in-flight search from posting to the relay after the view model
        // is cleared.
        cancelIfActive(searchDisposable)
    }

    /**
     * Emits initial event to internal relay.
     */
    fun reset() {
        stateLiveData.accept(SearchState.Idle)
    }

    /**
     * Reload products, using given [query]
     */
    fun reloadSearchProducts(query: ShopQuery, ignoreCache: Boolean = false) {
        // The manager is reset before search reads its page values.
        manager.reset()
        search(query, isReload = true, ignoreCache)
    }

    /**
     * Represents current search state
     */
    sealed class SearchState {

        /**
         * Represents Idle search state
         */
        object Idle : SearchState()

        /**
         * Represents state, when a reload returned no items
         */
        object Unavailable : SearchState()

        /**
         * Represents state, when search has failed
         */
        data class Error(val kind: ApiErrorKind) : SearchState()

        /**
         * Represents state, when search has been started
         */
        object Loading : SearchState()

        /**
         * Represents state, when more items are being loaded
         */
        object Reloading : SearchState()

        /**
         * Represents state, when items have been loaded
         */
        data class Success(val results: List<ProductDetails>, val isReload: Boolean) : SearchState()
    }
}
