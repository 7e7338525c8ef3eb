/*
 * Loads shop product search filters for a query, takes the first category refinement as the root
 * tree, marks the values that match the given categories as selected, and publishes Loading,
 * Loaded or Error states through an event relay observed per lifecycle owner. Loading starts in
 * init: subscribing emits Loading, a failure is mapped to an Error state, and the chain is wired
 * to queryRelay, which the RetryForwarder also wraps. The loaded root is kept in selectedCategory
 * so clearSelection can reset and re-emit it. onCleared disposes the load.
 */
package pl.normerix.app.presentation.dashboard.shop.products.more.lbx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.search2.ShopProductSearchRepository
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.data.entities.ShopProductSearchFilters
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import events.EventRelay2

class CategoryRefinementViewModel(
    query: ShopQuery?,
    categories: List<ShopProductSearchRefinement>?,
    getShopProductsFiltersUseCase: ShopProductSearchRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Loaded(val rootRefinement: CategorySearchRefinement) : State()
        data class Error(val kind: ApiErrorKind) : State()
    }

    private val queryRelay = PublishSubject.create<Unit>()
    private val retryForwarder = RetryForwarder(queryRelay)
    private val eventRelay = EventRelay2<State>()
    private val loadDisposable: Disposable
    private var selectedCategory: CategorySearchRefinement? = null

    init {
        // Single.defer calls loadFilters again on each subscription, so any re-subscription
        // repeats the search. Errors become an Error state before the offline and retry operators
        // run, and ignoreError swallows whatever error still reaches the subscriber.
        loadDisposable = Single.defer { loadFilters(query, getShopProductsFiltersUseCase) }
            .doOnSubscribe(::onSubscribe)
            .doOnError(::handleError)
            .observeServiceOfflineObservable(retryForwarder)
            .retryObservable(queryRelay)
            .subscribeBy(onNext = { onFiltersLoaded(categories, it) }, onError = ::ignoreError)
    }

    private fun loadFilters(
        query: ShopQuery?,
        getShopProductsFiltersUseCase: ShopProductSearchRepository
    ): Single<ShopProductSearchFilters> {
        return when {
            // Without a query the chain fails at once, and that failure still passes through
            // handleError and emits an Error state.
            query != null -> getShopProductsFiltersUseCase.searchProducts(query.value)
            else -> Single.error(IllegalStateException("Category or query should be provided"))
        }
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<State> = eventRelay.observe(lifecycleOwner)

    private fun onSubscribe(ignored: Disposable) = eventRelay.emit(State.Loading)

    private fun ignoreError(throwable: Throwable) = Unit

    private fun onFiltersLoaded(categories: List<ShopProductSearchRefinement>?, filters: ShopProductSearchFilters) {
        // Only the first category refinement is used. If there is none, selectedCategory becomes
        // null, no Loaded state is emitted, and clearSelection later does nothing.
        selectedCategory = filters.categoryRefinements.firstOrNull()
        val rootRefinement = selectedCategory ?: return
        markSelectedValues(categories, rootRefinement)
        eventRelay.emit(State.Loaded(rootRefinement))
    }

    private fun flattenValues(values: List<CategorySearchRefinementValue>): List<CategorySearchRefinementValue> {
        val result = mutableListOf<CategorySearchRefinementValue>()
        for (value in values) {
            flatten(result, value)
        }
        return result
    }

    /**
     * Depth-first, parent before children: a value A with children B and C yields A, B, C. A null
     * values list counts as empty.
     */
    private fun flatten(result: MutableList<CategorySearchRefinementValue>, value: CategorySearchRefinementValue) {
        result.add(value)
        for (inner in value.values.orEmpty()) {
            flatten(result, inner)
        }
    }

    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase(throwable)
        eventRelay.emit(State.Error(apiError.kind))
    }

    // Selects loaded values whose label and parent label match a value of the given categories.
    private fun markSelectedValues(
        categories: List<ShopProductSearchRefinement>?,
        rootRefinement: CategorySearchRefinement
    ) {
        categories ?: return
        // Values of other types are dropped, and the given categories are not flattened, so only
        // their top-level values can match.
        val allValues = categories.flatMap { it.values }.filterIsInstance<CategorySearchRefinementValue>()
        val flattened = flattenValues(rootRefinement.values)
        for (newValue in flattened) {
            // Any given value with this label and the same parent label counts as a match.
            val existing = allValues.firstOrNull {
                it.label == newValue.label && it.parent?.label == newValue.parent?.label
            } ?: continue
            if (newValue.parent?.label != existing.parent?.label) continue
            newValue.isSelected = true
            // Only the direct parent is marked. For a matching grandchild, its parent is selected
            // but the grandparent is not.
            newValue.parent?.isSelected = true
        }
    }

    fun clearSelection() {
        val selectedCategory = selectedCategory ?: return
        // The same root object is reset and emitted again as Loaded, so observers get the updated
        // tree without a new load.
        selectedCategory.clearSelection()
        eventRelay.emit(State.Loaded(selectedCategory))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops an unfinished load when the ViewModel is discarded.
        loadDisposable.cancelIfActive()
    }
}
