/*
 * Loads more category refinements, either for a searchable or for a query, and publishes Loading,
 * Loaded and Error states through a relay that a lifecycle owner observes. The load starts at
 * construction, and calling subscribe again cancels the current stream before starting a new one.
 * Failures go through the error mapper, and only the resulting error kind reaches observers.
 * Clearing the view model cancels whatever stream is still held.
 */
package pl.normerix.app.presentation.dashboard.shop.products.more

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.MoreCategories
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import events.EventStream
import io.reactivex.rxjava3.core.Single
import app.retry.RetryForwarder
import app.search.CategoryRefinementRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.kotlin.subscribeBy
import events.EventRelay2

class MoreCategoriesViewModel(
    private val shopSearchable: ShopSearchable?,
    private val shopQuery: ShopQuery?,
    private val refinements: List<ShopProductSearchRefinement>?,
    private val getMoreCategoriesUseCase: CategoryRefinementRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * The same subject is given to both the forwarder and the retry operator, so the two are wired
     * to one shared signal.
     */
    private val subject = BehaviorSubject.create<Unit>()
    private val loadingWatcher = RetryForwarder(subject)
    private val stateRelay = EventRelay2<State>()

    /**
     * Holds only the latest load. Each call to subscribe replaces it, and onCleared cancels it.
     */
    private var subscription: Disposable? = null

    init {
        subscribe()
    }

    fun observeState(lifecycleOwner: LifecycleOwner): EventStream<State> {
        return stateRelay.observe(lifecycleOwner)
    }

    fun subscribe() {
        // The source is picked only when the stream is subscribed.
        val observable = Single.defer {
            // A searchable wins over a query when both are given. When neither is given, the error
            // still passes through handleError and ends as an Error state.
            when {
                shopSearchable != null -> getMoreCategoriesUseCase.searchMoreCategories(shopSearchable, refinements)
                shopQuery != null -> getMoreCategoriesUseCase.loadQueryRefinements(shopQuery, refinements)
                else -> Single.error(IllegalStateException("Category or query should be provided"))
            }
        }.doOnSubscribe { stateRelay.emit(State.Loading) }.doOnError(::handleError)

        // The earlier stream is cancelled first, so an older load can't keep emitting into the
        // relay alongside the new one.
        subscription.cancelIfActive()
        subscription = observable
            .observeServiceOfflineObservable(loadingWatcher)
            .retryObservable(subject)
            .subscribeBy(onNext = {
                stateRelay.emit(State.Loaded(it))
            })
    }

    /**
     * Runs through doOnError on each failure, before the downstream offline and retry operators
     * handle it.
     */
    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        stateRelay.emit(State.Error(error.kind))
    }

    override fun onCleared() {
        super.onCleared()
        subscription.cancelIfActive()
    }

    sealed class State {
        object Loading : State()
        data class Loaded(val moreCategories: MoreCategories) : State()
        data class Error(val kind: ApiErrorKind) : State()
    }
}
