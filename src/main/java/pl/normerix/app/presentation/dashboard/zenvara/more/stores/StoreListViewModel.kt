/*
 * Loads stores near a map position and publishes the results as list states to a lifecycle-aware
 * observer. Each load replaces the previous subscription, and every store seen so far is kept in a
 * set. Success states carry both this load's stores and the whole accumulated list. Failures
 * become mapped Error states. The same Unit subject backs both the retry handler and the retry
 * operator on the load stream.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.store.StoreRepository
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.kotlin.subscribeBy
import events.EventRelay
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.Store

class StoreListViewModel(
  private val getStoresUseCase: StoreRepository,
  private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

  private var disposable: Disposable? = null
  // Every store received so far, across all loads.
  private val knownStores = mutableSetOf<Store>()
  private val retryHandler: RetryForwarder
  private val stateRelay = EventRelay<StoreListState>()
  private val mapDataRelay = PublishSubject.create<Unit>()

  init {
    retryHandler = RetryForwarder(mapDataRelay)
  }

  private fun handleError(e: Throwable) {
    val error = mapErrorUseCase.map(e)
    stateRelay.onNext(StoreListState.Error(error.kind))
  }

  /**
   * Calling this again cancels the load still running, so only the latest map position produces
   * states; subscribing first emits Idle.
   */
  fun loadStores(mapData: MapData) {
    disposable.cancelIfActive()
    disposable = getStoresUseCase.findNearby(mapData.coordinates, mapData.visibleRadiusMeters)
      .doOnSubscribe { stateRelay.onNext(StoreListState.Idle) }
      .doOnSuccess { knownStores.addAll(it.first) }
      .doOnSuccess {
        // The set keeps insertion order and drops duplicates: a load returning A and B, then one
        // returning B and C, gives allStores A, B, C while nearestStores is B, C; the pair's
        // second value becomes showError.
        stateRelay.onNext(StoreListState.Success(it.first, knownStores.toList(), it.second))
      }
      .doOnError(::handleError)
      .observeServiceOfflineObservable(retryHandler)
      .retryObservable(mapDataRelay)
      .subscribeBy(onError = ::handleError)
  }

  override fun onCleared() {
    super.onCleared()
    // Cancels the current load so nothing is pushed to the relay once the ViewModel is cleared.
    disposable.cancelIfActive()
  }

  fun observe(lifecycleOwner: LifecycleOwner) = stateRelay.observe(lifecycleOwner)

  sealed class StoreListState {
    object Idle : StoreListState()
    data class Error(val kind: ApiErrorKind) : StoreListState()
    data class Success(
      val nearestStores: List<Store>,
      val allStores: List<Store>,
      val showError: Boolean
    ) : StoreListState()
  }
}
