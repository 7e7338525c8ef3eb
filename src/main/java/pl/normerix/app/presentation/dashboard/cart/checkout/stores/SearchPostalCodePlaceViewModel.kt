/*
 * Runs a place search for a postal-code query and turns each outcome into one-off events for the
 * screen. search builds one reactive chain that emits Loading on subscribe, maps the result to
 * Loaded or NotFound, and reports failures as Error. The chain is also wrapped with the offline
 * and retry helpers, which are fed by the same subject. observe hands those events to a lifecycle
 * owner, and onCleared disposes every search still held.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import utils.SingleEventRelay
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import places.search.GoogleMapsPlaceSearch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.PlaceSearch

class SearchPostalCodePlaceViewModel(
    private val searchPlaceUseCase: GoogleMapsPlaceSearch,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val events = SingleEventRelay<PostalCodeSearchEvent>()

    /**
     * The same subject goes both to RetryForwarder and to retryObservable, so the two helpers
     * share it.
     */
    private val searchSubject = PublishSubject.create<Unit>()
    private val searchStream = RetryForwarder(searchSubject)
    private val disposables = CompositeDisposable()

    fun search(query: String?, languageTag: String, countryCode: String) {
        // A null query returns before subscribing, so no Loading event is emitted and nothing is
        // added to disposables.
        if (query == null) return
        // Each call adds a new subscription without cancelling earlier ones, so every search stays
        // alive until onCleared.
        disposables +=
                searchPlaceUseCase.searchPlaces(query, languageTag, countryCode)
                    .map(::mapSearchResult)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { events.emit(PostalCodeSearchEvent.Loading) }
                    .doOnError(::handleError)
                    .doOnSuccess(::handleSuccess)
                    .observeServiceOfflineObservable(searchStream)
                    .retryObservable(searchSubject)
                    .subscribeBy(onError = ::handleError)
    }

    /**
     * Only Found carries its coordinates into Loaded; every other PlaceSearch case becomes
     * NotFound.
     */
    private fun mapSearchResult(search: PlaceSearch) = when (search) {
        is PlaceSearch.Found -> PostalCodeSearchEvent.Loaded(search.coordinates)
        else -> PostalCodeSearchEvent.NotFound
    }

    private fun handleError(error: Throwable) {
        // Only the kind from ErrorMapper's result reaches the UI; the rest of that result is
        // dropped.
        events.emit(PostalCodeSearchEvent.Error(mapErrorUseCase.map(error).kind))
    }

    private fun handleSuccess(event: PostalCodeSearchEvent) {
        events.emit(event)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun observe(lifecycleOwner: LifecycleOwner, callback: (PostalCodeSearchEvent) -> Unit) =
        events.subscribe(lifecycleOwner) { callback(it) }

    sealed class PostalCodeSearchEvent {
        object Loading : PostalCodeSearchEvent()
        object NotFound : PostalCodeSearchEvent()
        data class Loaded(val coordinates: Coordinates) : PostalCodeSearchEvent()
        data class Error(val kind: ApiErrorKind) : PostalCodeSearchEvent()
    }
}
