/*
 * Turns map requests into events that the fragment observes. Moves requested through
 * moveToCoordinates, moveToStore or a found location become AnimateTo commands on commandSubject.
 * Viewport data passed to onMapData is filtered by distinctMapData using the configured distance
 * threshold, then relayed to mapDataConsumer. Both subscriptions are cancelled in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ui.extensions.cancelIfActive
import app.ui.extensions.distinctMapData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import events.EventRelay
import events.OneShotEventRelay

internal class StoreMapViewModel(
    private val mapConfig: MapConfig,
) : ViewModel() {

    sealed class MapCommand {

        data class AnimateTo(
            val coords: Coordinates,
            val zoom: Float,
            val onFinished: (() -> Unit)? = null,
        ) : MapCommand()
    }

    private val storeMarkers = OneShotEventRelay<MapCommand>()

    private val loadingSubject = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val commandSubject = PublishSubject.create<MapCommand>()

    /**
     * combineLatest holds back every command until showLoading has emitted at least once. After
     * that, each new command is forwarded once, and repeated loading values are swallowed by
     * distinctUntilChanged, so they never re-send the last command.
     */
    private val commandDisposable = Observables.combineLatest(
        loadingSubject.distinctUntilChanged(), commandSubject
    ).subscribe { (_, command) -> storeMarkers.emit(command) }

    private val mapDataConsumer = EventRelay<MapData>()

    private val mapDataDisposable = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .toFlowable(BackpressureStrategy.DROP)
        .flatMapCompletable { mapData ->
            Completable.fromAction {
                mapDataConsumer.emit(mapData)
            }
        }.subscribe()

    fun showLoading() {
        loadingSubject.onNext(true)
    }

    fun moveToCoordinates(coords: Coordinates) {
        // Plain moves use detailedZoom and carry no completion callback.
        commandSubject.onNext(MapCommand.AnimateTo(coords, mapConfig.detailedZoom))
    }

    fun moveToStore(coords: Coordinates, onStoreSelected: () -> Unit) {
        // Uses extraZoom; onStoreSelected runs only if the fragment's camera animation finishes.
        commandSubject.onNext(MapCommand.AnimateTo(coords, mapConfig.extraZoom, onStoreSelected))
    }

    fun observeStores(lifecycleOwner: LifecycleOwner) = storeMarkers.observe(lifecycleOwner)

    fun onLocationState(locationState: LocationState) {
        // Idle is ignored; only a found location moves the camera.
        if (locationState is LocationState.LocationFound) {
            commandSubject.onNext(
                MapCommand.AnimateTo(
                    locationState.coordinates,
                    mapConfig.detailedZoom
                )
            )
        }
    }

    fun onMapData(mapData: MapData) {
        mapDataSubject.onNext(mapData)
    }

    fun observeMapData(lifecycleOwner: LifecycleOwner) = mapDataConsumer.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        commandDisposable.cancelIfActive()
        mapDataDisposable.cancelIfActive()
    }
}
