/*
 * Turns map movements into nearby pickup-point queries and forwards camera actions to the screen.
 * Each new map viewport replaces any running query, and every query reports its progress through
 * stateEvents. Camera actions from location, selection and coordinate calls are held back until
 * onRefresh has been called once. Both subscriptions are made in init and disposed in onCleared.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.orlen

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.clampKilometers
import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import app.wellarix.PickupPointRepository
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import app.retry.RetryForwarder
import events.OneShotEventRelay
import events.EventRelay2

internal class OrlenPickupMapViewModel(
    private val mapConfig: MapConfig,
    private val getOrlenPickUpPointsUseCase: PickupPointRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * This set is never cleared, so it grows for the ViewModel's whole life, and points that are
     * equal collapse into one entry.
     */
    private val cachedPickupPoints = mutableSetOf<OrlenPickupPoint>()
    private val actionEvents = OneShotEventRelay<MapAction>()
    private val stateEvents = EventRelay2<PickupPointsState>()
    private val reloadSubject = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val actionSubject = PublishSubject.create<MapAction>()

    private val lifecycleSubject = PublishSubject.create<Unit>()
    private val retrySource = RetryForwarder(lifecycleSubject)

    private val actionsDisposable: Disposable
    private val pickupPointsDisposable: Disposable

    init {
        // combineLatest emits nothing until onRefresh has fired once, and only the latest action
        // sent before that is replayed. distinctUntilChanged keeps later refreshes from
        // re-emitting the last action.
        actionsDisposable = Observables
            .combineLatest(reloadSubject.distinctUntilChanged(), actionSubject)
            .subscribe { (_, mapAction) ->
                actionEvents.emit(mapAction)
            }

        // The distinctDistanceThresholdMeters value is passed to distinctMapData. DROP discards
        // map data the downstream has not requested, and switchMap cancels the previous query when
        // newer map data arrives.
        pickupPointsDisposable = mapDataSubject
            .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
            .toFlowable(BackpressureStrategy.DROP)
            .switchMap { map ->
                getOrlenPickUpPointsUseCase.findNearestPickupPoints(
                    coordinates = map.coordinates,
                    distance = map.visibleRadiusMeters.clampKilometers(),
                )
                    .doOnSubscribe {
                        // This runs on every subscription to the query, including any
                        // resubscription made by retryObservable.
                        stateEvents.emit(PickupPointsState.Idle)
                    }
                    // The cache collects every point loaded so far, the result holds only the nearest ones
                    .doOnSuccess {
                        cachedPickupPoints.addAll(it)
                    }
                    .doOnSuccess {
                        // If one query returns [A, B] and the next returns [B, C], this emits
                        // nearest [B, C] with all [A, B, C]. toList gives a snapshot, so later
                        // additions do not change an emitted state.
                        stateEvents.emit(PickupPointsState.Success(it, cachedPickupPoints.toList()))
                    }
                    .doOnError {
                        // Only the mapped error's kind reaches the UI.
                        val error = mapErrorUseCase.map(it)
                        stateEvents.emit(PickupPointsState.Error(error.kind))
                    }
                    .observeServiceOfflineObservable(
                        retrySource,
                    )
                    .retryObservable(lifecycleSubject)
            }
            .subscribe()
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<PickupPointsState> {
        return stateEvents.observe(lifecycleOwner)
    }

    fun onLocationStateChanged(locationState: LocationState) {
        // Any other location state is ignored.
        if (locationState is LocationState.LocationFound) {
            actionSubject.onNext(
                MapAction.AnimateTo(
                    coords = locationState.coordinates,
                    zoom = mapConfig.detailedZoom,
                ),
            )
        }
    }

    fun onMapDataChanged(mapData: MapData) {
        mapDataSubject.onNext(mapData)
    }

    fun onRefresh() {
        reloadSubject.onNext(true)
    }

    /**
     * The selection callback is carried in the action as onFinished and is not called here, and
     * the zoom is extraZoom rather than detailedZoom.
     */
    fun onPickupPointSelected(orlenPickupPoint: OrlenPickupPoint, onItemSelected: () -> Unit) {
        actionSubject.onNext(
            MapAction.AnimateTo(
                coords = orlenPickupPoint.coordinates,
                zoom = mapConfig.extraZoom,
                onFinished = onItemSelected,
            ),
        )
    }

    fun animateToCoordinates(coords: Coordinates) {
        actionSubject.onNext(
            MapAction.AnimateTo(
                coords = coords,
                zoom = mapConfig.detailedZoom,
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Both chains are disposed so that neither emits after the ViewModel is gone.
        actionsDisposable.cancelIfActive()
        pickupPointsDisposable.cancelIfActive()
    }

    fun observeActions(lifecycleOwner: LifecycleOwner): Flowable<MapAction> {
        return actionEvents.observe(lifecycleOwner)
    }

    internal sealed class PickupPointsState {
        object Idle : PickupPointsState()
        /**
         * nearestPickupPoints is the latest query result, and allPickupPoints holds every point
         * cached so far.
         */
        data class Success(val nearestPickupPoints: List<OrlenPickupPoint>, val allPickupPoints: List<OrlenPickupPoint>) : PickupPointsState()
        data class Error(val kind: ApiErrorKind) : PickupPointsState()
    }

    internal sealed class MapAction {
        data class AnimateTo(val coords: Coordinates, val zoom: Float, val onFinished: (() -> Unit)? = null) : MapAction()
    }
}
