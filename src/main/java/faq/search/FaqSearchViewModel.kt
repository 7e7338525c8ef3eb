/*
 * Runs an FAQ search and publishes its progress as SearchState events to lifecycle-bound
 * observers. Each search call cancels the previous subscription and emits Loading when the
 * repository call is subscribed. It then emits Success or EmptyResults, depending on whether any
 * articles came back, or Error with the kind from ErrorMapper. The stream is also tied to
 * retrySubject through resultsSource so it can be re-run. onCleared cancels any search still in
 * flight.
 */
package faq.search

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.errors.ErrorMapper
import app.faq.repository.FaqSearchRepository
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.FaqArticle
import events.EventRelay

class FaqSearchViewModel(
  private val searchUseCase: FaqSearchRepository,
  private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

  sealed class SearchState {
    object Loading : SearchState()
    data class Success(val query: String, val results: List<FaqArticle>) : SearchState()
    data class Error(val kind: ApiErrorKind) : SearchState()
    data class EmptyResults(val query: String) : SearchState()
  }

  private var searchDisposable: Disposable? = null

  private val results: EventRelay<SearchState> = EventRelay()

  fun observeResults(lifecycleOwner: LifecycleOwner): Flowable<SearchState> =
    results.observe(lifecycleOwner)

  private val querySubject = BehaviorSubject.create<String>()
  private val retrySubject = PublishSubject.create<Unit>()
  private val resultsSource = RetryForwarder(retrySubject)

  fun search(fdid: String, query: String, languageTag: String) {
    // Cancels the earlier search first so that its late result cannot overwrite the state of this
    // query.
    cancelIfActive(searchDisposable)

    val searchObservable = searchUseCase
      .search(fdid, query, languageTag)
      .doOnSubscribe { results.emit(SearchState.Loading) }
      .doOnError(::handleError)
      .doOnSuccess { publishResults(query, it) }
      .observeServiceOfflineObservable(resultsSource)
      .retryObservable(retrySubject)

    searchDisposable = searchObservable.subscribeBy(
      onError = ::handleError
    )
  }

  override fun onCleared() {
    super.onCleared()
    cancelIfActive(searchDisposable)
  }

  private fun handleError(throwable: Throwable) {
    // Observers get only the error kind returned by the mapper.
    val error = mapErrorUseCase(throwable)
    results.emit(SearchState.Error(error.kind))
  }

  private fun publishResults(query: String, searchResults: List<FaqArticle>) {
    // An empty list, for example when no article matches the query, becomes EmptyResults carrying
    // the query instead of a Success with no rows.
    results.emit(
      if (searchResults.isNotEmpty())
        SearchState.Success(query, searchResults)
      else
        SearchState.EmptyResults(query)
    )
  }
}
