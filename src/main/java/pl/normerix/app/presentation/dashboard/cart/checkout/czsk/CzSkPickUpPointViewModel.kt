/*
 * Drives a map of parcel pick-up points for the OLZA and PACKETA carriers. Map data from the view
 * is filtered by a distance threshold and turned into a lookup on the repository that matches the
 * shipping method type. The results are added to a running set and published as state. Camera
 * animation requests wait until the map reports ready and are then forwarded as one-shot events.
 * The view attaches through observeState and observeMapEvents, and onCleared cancels both
 * subscriptions.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.czsk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.OneShotEventRelay
import events.StateRelay
import app.ui.extensions.cancelIfActive
import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import app.pickuppoints.PickUpPointRepository as OlzaPickUpPointRepository
import app.pickup2.PickUpPointRepository as PacketaPickUpPointRepository
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import app.retry.RetryForwarder

class CzSkPickUpPointViewModel(
    private val shippingMethodType: ShippingMethodType,
    private val carrierName: String,
    private val mapConfig: MapConfig,
    private val getOlzaPickUpPointsUseCase: OlzaPickUpPointRepository,
    private val getPacketaPickUpPointsUseCase: PacketaPickUpPointRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    // Every pick-up point loaded so far, in load order
    private val allPickUpPoints = mutableSetOf<CzSkPickUpPoint>()

    private val mapEventSink = OneShotEventRelay<MapEvent>()
    private val stateSink = StateRelay<MapState>()

    private val mapReady = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val mapEvents = PublishSubject.create<MapEvent>()
    private val retrySignal = PublishSubject.create<Unit>()
    private val retryForwarder = RetryForwarder(retrySignal)

    /**
     * combineLatest emits nothing until mapReady has fired once, so an animation requested earlier
     * is delivered when the map becomes ready, but only the latest one. distinctUntilChanged stops
     * repeated onMapReady calls from replaying that last event.
     */
    private val eventDisposable = Observables.combineLatest(mapReady.distinctUntilChanged(), mapEvents)
        .subscribe { mapEventSink.send(it.second) }

    /**
     * Map data that does not differ from the previous data by more than
     * distinctDistanceThresholdMeters triggers no lookup. Data that arrives while flatMap is not
     * requesting more is dropped rather than buffered.
     */
    private val pickUpDisposable = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .toFlowable(BackpressureStrategy.DROP)
        .flatMap { getCzSkPickUpPoints(it) }
        .subscribe()

    fun observeState(lifecycleOwner: LifecycleOwner) = stateSink.observe(lifecycleOwner)

    fun observeMapEvents(lifecycleOwner: LifecycleOwner) = mapEventSink.observe(lifecycleOwner)

    fun onLocationStateChanged(locationState: LocationState) {
        // Only a found location moves the camera, at detailed zoom, and every other location state
        // is ignored.
        when (locationState) {
            is LocationState.LocationFound -> mapEvents.onNext(MapEvent.AnimateTo(locationState.coordinates, mapConfig.detailedZoom))
            else -> Unit
        }
    }

    fun onMapDataChanged(mapData: MapData) = mapDataSubject.onNext(mapData)

    fun onMapReady() = mapReady.onNext(true)

    /**
     * The selection callback runs as the animation's onFinished, so it fires only after the camera
     * has reached the point at extra zoom.
     */
    fun onPickUpPointClicked(pickUpPoint: CzSkPickUpPoint, onPickUpPointSelected: () -> Unit) {
        mapEvents.onNext(MapEvent.AnimateTo(pickUpPoint.coordinates, zoom = mapConfig.extraZoom, onFinished = onPickUpPointSelected))
    }

    fun onCoordinatesSelected(coords: Coordinates) {
        mapEvents.onNext(MapEvent.AnimateTo(coords, zoom = mapConfig.detailedZoom))
    }

    override fun onCleared() {
        super.onCleared()
        eventDisposable.cancelIfActive()
        pickUpDisposable.cancelIfActive()
    }

    /**
     * The visible radius is truncated to an Int and passed as PACKETA's limit, so 1500.7 becomes
     * 1500. Any other shipping method type throws as soon as a lookup starts. After the lookup the
     * steps run in order: IdleState is sent on subscribe, then the batch is added to
     * allPickUpPoints before Success is sent, so the snapshot taken by toList already includes the
     * points just loaded.
     */
    private fun getCzSkPickUpPoints(data: MapData) = when (shippingMethodType) {
        ShippingMethodType.OLZA -> getOlzaPickUpPointsUseCase.findPickUpPointsNear(
            endCarrierName = carrierName,
            coordinates = data.coordinates,
            countryCode = data.countryCode,
        )
        ShippingMethodType.PACKETA -> getPacketaPickUpPointsUseCase.fetchPickUpPointsNear(
            coordinates = data.coordinates,
            countryCode = data.countryCode,
            limit = data.visibleRadiusMeters.toInt(),
        )
        else -> throw RuntimeException("Unsupported Shipping Method Type")
    }
        .doOnSubscribe { stateSink.send(MapState.IdleState) }
        .doOnSuccess { allPickUpPoints.addAll(it) }
        .doOnSuccess { stateSink.send(MapState.Success(nearestPickUpPoints = it, allPickUpPoints = allPickUpPoints.toList())) }
        .doOnError { it.handleError() }
        .observeServiceOfflineObservable(retryForwarder)
        .retryObservable(retrySignal)

    /**
     * The mapped error's kind is the only part of it that reaches the view.
     */
    private fun Throwable.handleError() {
        val error = mapErrorUseCase.map(this)
        stateSink.send(MapState.Error(error.kind))
    }

    sealed class MapState {
        data class Success(
            val nearestPickUpPoints: List<CzSkPickUpPoint>,
            val allPickUpPoints: List<CzSkPickUpPoint>,
        ) : MapState()

        data class Error(
            val kind: ApiErrorKind,
        ) : MapState()

        object IdleState : MapState()
    }

    sealed class MapEvent {
        /**
         * onFinished is null for plain camera moves, and only a pick-up point click sets it.
         */
        data class AnimateTo(
            val coords: Coordinates,
            val zoom: Float,
            val onFinished: (() -> Unit)? = null,
        ) : MapEvent()
    }
}
