/*
 * Loads search shortcut sections as soon as the view model is created and turns each attempt into
 * SearchState values posted to stateChannel, which a lifecycle owner reads through observeState. A
 * load posts Loading when it is subscribed, then Success with the sections or Error with the kind
 * mapped from the throwable. Saving a query or clearing the history runs an edit request and
 * starts a fresh shortcut load when it completes, and a failure goes through the same error
 * mapping. Every subscription joins one CompositeDisposable that is released in onCleared.
 */
package app.favorites

import app.errors.ErrorMapper
import events.EventRelay2
import app.retry.RetryForwarder
import app.search3.SearchHistoryEditor
import app.search3.SearchShortcutProvider
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.SearchShortcutSection

class SearchViewModel2(
    private val getSearchShortcutSectionsUseCase: SearchShortcutProvider,
    private val editSearchHistoryQueryUseCase: SearchHistoryEditor,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val stateChannel = EventRelay2<SearchState>()
    private val disposables = CompositeDisposable()
    /**
     * queryStream is built around this same subject, and loadShortcuts passes both to the offline
     * and retry extensions.
     */
    private val queryRelay = BehaviorSubject.create<Unit>()
    private val queryStream = RetryForwarder(queryRelay)

    init {
        // Runs at construction, so loading has already started before observeState can be called.
        loadShortcuts()
    }

    private fun handleError(error: Throwable) {
        // The Throwable is reduced to its mapped kind, and only that kind reaches the Error state.
        val errorState = mapErrorUseCase.map(error)
        stateChannel.post(SearchState.Error(errorState.kind))
    }

    private fun retryShortcuts() {
        loadShortcuts()
    }

    // Loads the shortcut sections, publishing loading, success and error states.
    private fun loadShortcuts() {
        val request = getSearchShortcutSectionsUseCase.loadShortcuts()
        // Loading is posted from doOnSubscribe, so it goes out when the chain is subscribed below,
        // before any result arrives; the Disposable argument is not used.
        val stream = request.doOnSubscribe { onQueryInput(it) }
        // An Error state is posted as soon as the request fails, ahead of the offline and retry
        // operators applied next.
        val errorPath = stream.doOnError { handleError(it) }
        val offline = errorPath.observeServiceOfflineObservable(queryStream)
        val observed = offline.retryObservable(queryRelay)
        val subscription = observed.subscribeBy(
            onError = { handleError(it) },
            onNext = { publishSuccess(it) }
        )
        disposables += subscription
    }

    private fun onQueryInput(disposable: Disposable) {
        stateChannel.post(SearchState.Loading)
    }

    private fun publishSuccess(result: List<SearchShortcutSection>) {
        stateChannel.post(SearchState.Success(result))
    }

    private fun retrySearch() {
        loadShortcuts()
    }

    fun clearSearchHistory() {
        val request = editSearchHistoryQueryUseCase.clearHistory()
        // Positional order is onError, then onComplete, so a finished clear triggers a new
        // shortcut load.
        val subscription = request.subscribeBy(this::handleError, this::retryShortcuts)
        disposables += subscription
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any load or history edit that is still running.
        disposables.dispose()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateChannel.observe(lifecycleOwner)

    fun saveSearchQuery(query: String) {
        val request = editSearchHistoryQueryUseCase.saveQuery(query)
        // Same order as in clearSearchHistory: a failed save posts Error, and a completed save
        // reloads the shortcuts.
        val subscription = request.subscribeBy(this::handleError, this::retrySearch)
        disposables += subscription
    }

    sealed class SearchState {
        object Loading : SearchState()

        data class Success(val sections: List<SearchShortcutSection>) : SearchState()

        data class Error(val kind: ApiErrorKind) : SearchState()
    }
}
