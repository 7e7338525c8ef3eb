/*
 * Holds the state for a map of DPD pickup points. UI calls push location, map data, reload and
 * zoom requests into subjects, and two subscriptions built at construction turn them into camera
 * events and list states. Map data passes a distance filter, then switchMap drops any older load
 * in progress. Camera events reach the view only once requestReload has been called, because
 * combineLatest waits for both sources.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dpd

import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import app.ui.extensions.cancelIfActive
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import dpd.GetDpdPudoItemsUseCase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import events.OneShotEventRelay
import events.EventRelay2

internal class DpdMapViewModel(
    private val mapConfig: MapConfig,
    private val getDpdPudoItemsUseCase: GetDpdPudoItemsUseCase,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class MapEvent {
        /**
         * onFinished is only set by zoomToItem, which passes the caller's selection callback along
         * with the camera move.
         */
        data class AnimateTo(
            val coords: Coordinates,
            val zoom: Float,
            val onFinished: (() -> Unit)? = null
        ) : MapEvent()
    }

    // States consumed by the view
    sealed class DpdListState {
        object Idle : DpdListState()
        /**
         * nearestDpdItems is the latest response alone, while allDpdItems is every distinct item
         * gathered across loads.
         */
        data class Success(
            val nearestDpdItems: List<DpdPudoItem>,
            val allDpdItems: List<DpdPudoItem>
        ) : DpdListState()

        data class Error(val kind: ApiErrorKind) : DpdListState()
    }

    // All DPD items loaded so far
    private val accumulatedItems = LinkedHashSet<DpdPudoItem>()

    private val events = OneShotEventRelay<MapEvent>()
    private val state = EventRelay2<DpdListState>()

    // Subjects fed by the UI
    private val reloadSubject = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val cameraSubject = PublishSubject.create<MapEvent>()

    /**
     * The same stop subject feeds both RetryForwarder and retryObservable in getDpdPudoItems.
     */
    private val stopSubject = PublishSubject.create<Unit>()
    private val retryHandler = RetryForwarder(stopSubject)

    // Forwards camera events to the view
    private val mapDataSubscription = Observables.combineLatest(
        reloadSubject.distinctUntilChanged(),
        cameraSubject
    ).subscribe { events.emit(it.second) }

    // Loads DPD items whenever the map data changes beyond the distance threshold
    private val distanceSubscription = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .toFlowable(BackpressureStrategy.DROP)
        .switchMap(::getDpdPudoItems)
        .subscribe()

    /**
     * Idle is emitted on subscribe, and the batch is added to the set before Success is built so
     * that allDpdItems already holds it. For example, a load of [A, B] followed by [B, C] gives
     * Success([B, C], [A, B, C]): B is kept once, in first-seen order. Errors emit an Error state
     * before reaching the offline and retry operators.
     */
    private fun getDpdPudoItems(mapData: MapData) =
        getDpdPudoItemsUseCase(mapData.coordinates, mapData.visibleRadiusMeters)
            .doOnSubscribe { state.emit(DpdListState.Idle) }                                     // Reset state
            .doOnSuccess { accumulatedItems.addAll(it) }                                      // Accumulate all items
            .doOnSuccess { state.emit(DpdListState.Success(it, accumulatedItems.toList())) }  // Emit success state
            .doOnError(::handleError)                                                       // Emit error state
            .observeServiceOfflineObservable(retryHandler)
            .retryObservable(stopSubject)

    /**
     * Only the error kind reaches the view.
     */
    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        state.emit(DpdListState.Error(apiError.kind))
    }

    // UI
    fun observeEvents(lifecycleOwner: LifecycleOwner): Flowable<MapEvent> = events.observe(lifecycleOwner)
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<DpdListState> = state.observe(lifecycleOwner)

    // UI Input
    fun onLocationChanged(locationState: LocationState) {
        // Other location states leave the camera where it is.
        if (locationState is LocationState.LocationFound) {
            cameraSubject.onNext(
                MapEvent.AnimateTo(
                    locationState.coordinates,
                    mapConfig.detailedZoom
                )
            )
        }
    }

    fun onMapDataChanged(mapData: MapData) {
        mapDataSubject.onNext(mapData)
    }

    /**
     * The value is always true and the stream uses distinctUntilChanged, so only the first call
     * has any effect. That call releases the latest camera event that was held back.
     */
    fun requestReload() = reloadSubject.onNext(true)

    fun zoomToItem(dpdPudoItem: DpdPudoItem, onItemSelected: () -> Unit) {
        cameraSubject.onNext(
            MapEvent.AnimateTo(
                dpdPudoItem.coordinates,
                mapConfig.extraZoom,
                onItemSelected
            )
        )
    }

    fun zoomToCoordinates(coords: Coordinates) {
        cameraSubject.onNext(
            MapEvent.AnimateTo(
                coords,
                mapConfig.detailedZoom
            )
        )
    }

    /**
     * Both stream subscriptions are cancelled here; the subjects themselves stay open.
     */
    override fun onCleared() {
        super.onCleared()
        mapDataSubscription.cancelIfActive()
        distanceSubscription.cancelIfActive()
    }
}
