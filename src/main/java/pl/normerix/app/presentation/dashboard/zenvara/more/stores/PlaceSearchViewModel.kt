/*
 * Turns place queries into a stream of search states for a lifecycle-aware observer. Each query
 * passed to search goes into a subject, and switchMap drops the search of the previous query once
 * a new one arrives. Every search first emits Loading, then Success with coordinates or NotFound,
 * and any failure becomes a mapped Error state. The states reach observers through the event
 * relay, and onCleared disposes of the single subscription.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import places.search.GoogleMapsPlaceSearch
import events.EventRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.PlaceSearch

class PlaceSearchViewModel(
    private val mapErrorUseCase: ErrorMapper,
    private val searchPlaceUseCase: GoogleMapsPlaceSearch
) : ViewModel() {

    private val stateRelay = EventRelay<PlaceSearchState>()
    private val queries = PublishSubject.create<PlaceSearchData>()

    // Only the most recent query's search is followed.
    private val disposable = queries
        .switchMap(::searchPlace)
        .subscribe(stateRelay::onNext)

    override fun onCleared() {
        disposable.cancelIfActive()
    }

    fun observe(lifecycleOwner: LifecycleOwner) = stateRelay.observe(lifecycleOwner)

    fun search(data: PlaceSearchData) {
        queries.onNext(data)
    }

    private fun mapError(e: Throwable): PlaceSearchState.Error {
        val error = mapErrorUseCase.map(e)
        return PlaceSearchState.Error(error.kind)
    }

    /**
     * Only a Found result yields coordinates; every other PlaceSearch outcome is reported as
     * NotFound.
     */
    private fun mapSearchResult(search: PlaceSearch): PlaceSearchState {
        return when (search) {
            is PlaceSearch.Found -> {
                PlaceSearchState.Success(search.coordinates)
            }
            else -> {
                PlaceSearchState.NotFound
            }
        }
    }

    private fun searchPlace(data: PlaceSearchData): Observable<PlaceSearchState> {
        // onErrorReturn sits inside the per-query stream, so a failed search ends with an Error
        // state instead of terminating the outer switchMap chain, and later queries still get
        // searched; the failure surfaces after Loading has been emitted.
        return searchPlaceUseCase.searchPlaces(data.query, data.languageTag, data.countryCode)
            .map(::mapSearchResult).toObservable()
            .startWithItem(PlaceSearchState.Loading)
            .onErrorReturn(::mapError)
    }

    sealed class PlaceSearchState {
        object Loading : PlaceSearchState()
        object NotFound : PlaceSearchState()
        data class Error(val kind: ApiErrorKind) : PlaceSearchState()
        data class Success(val coordinates: Coordinates) : PlaceSearchState()
    }

    data class PlaceSearchData(
        val query: String,
        val languageTag: String,
        val countryCode: String
    )
}
