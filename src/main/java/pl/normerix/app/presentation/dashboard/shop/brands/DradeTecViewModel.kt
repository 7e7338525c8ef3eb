/*
 * Loads brand data once, at construction, turns it into indexed form, caches it, and publishes
 * Loading, Loaded or Error states through a relay that views observe with a lifecycle owner.
 * Search filters the cached brand items by name on an io thread and publishes the match as another
 * Loaded state, while reemit republishes the cached full data. Search and reemit do nothing until
 * a load has succeeded, and both subscriptions are disposed in onCleared.
 */
package pl.normerix.app.presentation.dashboard.shop.brands

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopBrandDetailsItem
import pl.normerix.app.data.entities.DradeTecIndexedData
import pl.normerix.app.data.entities.toBrandsIndexedData
import app.retry.RetryForwarder
import app.shop.DradeTecRepository

class DradeTecViewModel(
    getDradeTecUseCase: DradeTecRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    /**
     * Given to brandsSource and to retryObservable, so the load chain and its retries share this
     * one subject.
     */
    private val stateSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val brandsSource = RetryForwarder(stateSubject)
    private val state = EventRelay2<DradeTecState>()

    /**
     * Set only by a successful load. Search reads it but never overwrites it, so it always holds
     * the full unfiltered list.
     */
    private var brandsData: DradeTecIndexedData? = null
    private var searchDisposable: Disposable? = null

    /**
     * Runs from the initializer, so building the view model starts the request. doOnSubscribe
     * emits Loading before the fetch, and errors reach handleError before the offline and retry
     * operators see them.
     */
    private val loadDisposable = getDradeTecUseCase.getDradeTec()
        .doOnSubscribe { state.emit(DradeTecState.Loading) }
        .map { it.toBrandsIndexedData() }
        .doOnSuccess { brandsData = it }
        .doOnError(::handleError)
        .observeServiceOfflineObservable(brandsSource)
        .retryObservable(stateSubject)
        .subscribeBy(onNext = { state.emit(DradeTecState.Loaded(it)) })

    /**
     * Only the mapped error's kind reaches observers.
     */
    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        state.emit(DradeTecState.Error(error.kind))
    }

    /**
     * Restores the full list after a search has replaced it. Before the first successful load it
     * emits nothing.
     */
    fun reemit() {
        val data = brandsData
        if (data != null) {
            state.emit(DradeTecState.Loaded(data))
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadDisposable.cancelIfActive()
        searchDisposable.cancelIfActive()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = state.observe(lifecycleOwner)

    /**
     * Returns without effect when nothing is loaded. Items that are not ShopBrandDetailsItem are
     * left out of the search.
     */
    fun search(query: String) {
        val brands = brandsData?.items
            ?.filterIsInstance<ShopBrandDetailsItem>()
            ?: return
        // Dropping the previous search keeps a slower, older result from overwriting a newer one.
        searchDisposable.cancelIfActive()
        searchDisposable = Single.fromCallable {
            // Both sides are lowercased, so "ab" matches "Fabrik". An empty query matches every
            // brand.
            brands.filter { it.brand.name.lowercase().contains(query.lowercase()) }
        }
            .map { DradeTecIndexedData(it, emptyList(), emptyList()) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = { state.emit(DradeTecState.Loaded(it)) })
    }

    sealed class DradeTecState {
        object Loading : DradeTecState()
        data class Loaded(val brands: DradeTecIndexedData) : DradeTecState()
        data class Error(val kind: ApiErrorKind) : DradeTecState()
    }
}
