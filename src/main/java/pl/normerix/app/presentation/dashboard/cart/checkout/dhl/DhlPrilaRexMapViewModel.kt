/*
 * Drives a map screen that lists DHL parcel shops near the visible map area. Camera updates pushed
 * into mapDataSubject are filtered by distance, and each one that passes starts a nearby-shops
 * fetch. Results pile up in allShops and go out to observers as ShopsState events. Camera moves
 * requested by a found location, a picked shop or picked coordinates go through animateSubject and
 * reach the view as one-shot MapCommand events only after onMapLoaded. onCleared disposes both
 * subscriptions.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dhl

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.OneShotEventRelay
import events.EventRelay2
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import dhl.DhlParcelShopsNearbyFetcher
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState

class DhlPrilaRexMapViewModel(
    private val mapConfig: MapConfig,
    private val getDhlParcelShopsUseCase: DhlParcelShopsNearbyFetcher,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    /**
     * Holds every shop from every successful fetch and is never cleared, so
     * Success.allDhlParcelShops keeps growing for the life of the ViewModel; duplicates collapse
     * according to DhlPrilaRex equality.
     */
    private val allShops = mutableSetOf<DhlPrilaRex>()
    private val commands = OneShotEventRelay<MapCommand>()
    private val state = EventRelay2<ShopsState>()

    /**
     * Of the AnimateTo commands sent before the map loads, only the latest is delivered once it
     * loads; distinctUntilChanged stops a repeated onMapLoaded from replaying the last command.
     */
    private val mapReadySubject = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val animateSubject = PublishSubject.create<MapCommand.AnimateTo>()

    private val stopSignal = PublishSubject.create<Unit>()
    /**
     * The same stopSignal is passed both to this RetryForwarder and to retryObservable in
     * getDhlParcelShops.
     */
    private val stateTransformer = RetryForwarder(stopSignal)

    // Commands are forwarded only once the map has reported that it is loaded
    private val commandSubscription = Observables
        .combineLatest(mapReadySubject.distinctUntilChanged(), animateSubject)
        .subscribe { (_, command) -> commands.emit(command) }

    /**
     * distinctMapData uses the configured distance threshold to filter camera updates, and DROP
     * discards updates while the downstream is not ready. switchMap cancels an in-flight fetch
     * when a newer position arrives, so a stale result is never published.
     */
    private val distanceSubscription = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .toFlowable(BackpressureStrategy.DROP)
        .switchMap(::getDhlParcelShops)
        .subscribe()

    /**
     * Emits Cleared when the fetch starts, adds the shops to allShops, then publishes Success.
     * These two doOnSuccess steps must stay in this order, or the published accumulated list would
     * miss the current result.
     */
    private fun getDhlParcelShops(data: MapData): Flowable<*> =
        getDhlParcelShopsUseCase
            .fetchNearby(data.coordinates)
            .doOnSubscribe { state.emit(ShopsState.Cleared) }
            .doOnSuccess { allShops.addAll(it) }
            .doOnSuccess { state.emit(ShopsState.Success(it, allShops.toList())) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(stateTransformer)
            .retryObservable(stopSignal)

    /**
     * Only the mapped error kind reaches observers.
     */
    private fun handleError(e: Throwable) {
        val dhlPrilaRexError = mapErrorUseCase.map(e)

        state.emit(ShopsState.Error(dhlPrilaRexError.kind))
    }

    fun observeCommands(lifecycleOwner: LifecycleOwner) = commands.observe(lifecycleOwner)

    /**
     * Any other location state requests no camera move.
     */
    fun onLocationChanged(locationState: LocationState) {
        if (locationState is LocationState.LocationFound) {
            animateSubject.onNext(
                MapCommand.AnimateTo(
                    locationState.coordinates,
                    mapConfig.detailedZoom,
                ),
            )
        }
    }

    fun onMapDataChanged(mapData: MapData) {
        mapDataSubject.onNext(mapData)
    }

    fun onMapLoaded() {
        mapReadySubject.onNext(true)
    }

    /**
     * The callback rides inside the command so the view can run it after animating; shops use
     * extraZoom, while locations and coordinates use detailedZoom.
     */
    fun onShopSelected(dhlPrilaRex: DhlPrilaRex, onDhlPrilaRexSelected: () -> Unit) {
        animateSubject.onNext(
            MapCommand.AnimateTo(
                dhlPrilaRex.coordinates,
                mapConfig.extraZoom,
                onDhlPrilaRexSelected,
            ),
        )
    }

    fun onCoordinatesSelected(coords: Coordinates) {
        animateSubject.onNext(
            MapCommand.AnimateTo(
                coords,
                mapConfig.detailedZoom,
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()

        commandSubscription.cancelIfActive()
        distanceSubscription.cancelIfActive()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = state.observe(lifecycleOwner)

    sealed class ShopsState {

        // nearestDhlParcelShops holds only the latest fetch, while allDhlParcelShops holds
        // everything gathered so far.
        data class Success(
            val nearestDhlParcelShops: List<DhlPrilaRex>,
            val allDhlParcelShops: List<DhlPrilaRex>,
        ) : ShopsState()

        object Cleared : ShopsState()

        data class Error(val kind: ApiErrorKind) : ShopsState()
    }

    sealed class MapCommand {

        data class AnimateTo(
            val coords: Coordinates,
            val zoom: Float,
            val onFinished: (() -> Unit)? = null,
        ) : MapCommand()
    }
}
