/*
 * Runs search-suggestion queries and publishes their progress as SearchState events through an
 * event relay that views observe with their lifecycle. Each search call builds a Flowable that
 * emits Loading on subscribe, maps suggestion lists to Success and maps errors to Error through
 * the error mapper. A serial disposable inside the composite holds only the latest search. The
 * query subject and RetryForwarder are handed to the offline-observation and retry-with-delay
 * extensions.
 */
package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.search3.SearchSuggestionRepository
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.retryFlowableWithDefaultDelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.SearchSuggestion
import events.EventRelay2

class SearchViewModel(
    private val getSearchSuggestionsUseCse: SearchSuggestionRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    /**
     * Loading is emitted on each subscription to a search request, so a retry can emit it again;
     * Reset comes only from reset().
     */
    sealed class SearchState {
        object Loading : SearchState()
        data class Success(val suggestions: List<SearchSuggestion>) : SearchState()
        data class Error(val kind: ApiErrorKind) : SearchState()
        object Reset : SearchState()
    }

    private val stateEmitter = EventRelay2<SearchState>()
    private val disposables = CompositeDisposable()
    private val searchSubscription = SerialDisposable().also { disposables += it }
    private val querySubject = BehaviorSubject.create<Unit>()
    private val searchRequestSubscriber = RetryForwarder(querySubject)

    fun search(query: String) {
        // LATEST backpressure keeps only the newest suggestion list if the subscriber falls
        // behind, and doOnError reports each upstream error, including ones that the retry step
        // later recovers from.
        val searchRequest = getSearchSuggestionsUseCse.searchSuggestions(query).toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe { stateEmitter.emit(SearchState.Loading) }
            .doOnError(::handleError)

        // The subscription replaces the previous one and is held within disposables so that onCleared can cancel it.
        searchSubscription.set(searchRequest
            .observeServiceOfflineFlowable(searchRequestSubscriber)
            .retryFlowableWithDefaultDelay(querySubject)
            .subscribeBy(
                onNext = { stateEmitter.emit(SearchState.Success(it.filterIsInstance<SearchSuggestion>())) },
                onError = ::handleError
            ))
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<SearchState> {
        return stateEmitter.observe(lifecycleOwner)
    }

    fun reset() {
        stateEmitter.emit(SearchState.Reset)
    }

    /**
     * Any throwable goes through the error mapper, and only the resulting kind is emitted as an
     * Error state.
     */
    private fun handleError(e: Throwable) {
        mapErrorUseCase.map(e).also {
            stateEmitter.emit(SearchState.Error(it.kind))
        }
    }

    /**
     * Clearing the composite also disposes the serial disposable and with it any running search.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
