package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import utils.SingleEventRelay
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import places.search.GoogleMapsPlaceSearch
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.PlaceSearch

class SearchPostalCodePlaceViewModel(
    private val searchPlaceUseCase: GoogleMapsPlaceSearch,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val events = SingleEventRelay<PostalCodeSearchEvent>()

    private val searchSubject = Jb.b_2.x0<Unit>()
    private val searchStream = RetryForwarder(searchSubject)
    private val disposables = ob.a_2()

    fun search(query: String?, languageTag: String, countryCode: String) {
        // A null query is ignored: no subscription is made and no event is emitted.
        if (query == null) return
        // Each call adds its own subscription to disposables, and all of them are disposed
        // together in onCleared.
        Kb.a_2.a(
            disposables,
            Kb.f_2.i(
                searchPlaceUseCase.search(query, languageTag, countryCode)
                    .v(::mapSearchResult)
                    .w(nb.a_2.a())
                    .i { events.emit(PostalCodeSearchEvent.Loading) }
                    .h(::handleError)
                    .j(::handleSuccess)
                    .retryObservable(searchStream)
                    .observeServiceOfflineObservable(searchSubject),
                ::handleError, null, null, 6, null
            )
        )
    }

    /**
     * Any result other than Found is reported as NotFound, with no coordinates.
     */
    private fun mapSearchResult(search: PlaceSearch) = when (search) {
        is PlaceSearch.Found -> PostalCodeSearchEvent.Loaded(search.coordinates)
        else -> PostalCodeSearchEvent.NotFound
    }

    /**
     * Views get only the ApiErrorKind from the mapper, never the raw Throwable.
     */
    private fun handleError(error: Throwable) {
        events.emit(PostalCodeSearchEvent.Error(mapErrorUseCase.map(error).getKind()))
    }

    private fun handleSuccess(event: PostalCodeSearchEvent) {
        events.emit(event)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun observe(lifecycleOwner: LifecycleOwner, callback: (PostalCodeSearchEvent) -> Unit) =
        events.subscribe(lifecycleOwner) { callback(it) }

    /**
     * Loading, NotFound, Loaded and Error are the only events sent through observe.
     */
    sealed class PostalCodeSearchEvent {
        object Loading : PostalCodeSearchEvent()
        object NotFound : PostalCodeSearchEvent()
        data class Loaded(val coordinates: Coordinates) : PostalCodeSearchEvent()
        data class Error(val kind: ApiErrorKind) : PostalCodeSearchEvent()
    }
}
