package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import Kb.c_2
import Mb.b_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ui.extensions.cancelIfActive
import app.ui.extensions.distinctMapData
import kb.a_2
import kb.e_2
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import events.EventRelay
import events.EventStream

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

    /**
     * Delivers MapCommand values to whoever observes observeStores.
     */
    private val storeMarkers = EventRelay<MapCommand>()

    private val loadingSubject = b_2.E0<Boolean>()
    private val mapDataSubject = b_2.E0<MapData>()
    private val commandSubject = b_2.E0<MapCommand>()

    /**
     * The loading value in each pair is discarded; only the command is emitted.
     */
    private val commandDisposable = c_2.a(
        loadingSubject.y(), commandSubject
    ).j0 { (_, command) -> storeMarkers.emit(command) }

    private val mapDataConsumer = EventStream<MapData>()

    /**
     * Map data is deduplicated through distinctMapData using
     * mapConfig.distinctDistanceThresholdMeters, so small camera moves need not reach observers.
     */
    private val mapDataDisposable = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .x0(a_2.DROP)
        .j0 { mapData ->
            e_2.I {
                mapDataConsumer.emit(mapData)
            }
        }.Z()

    fun showLoading() {
        loadingSubject.g(true)
    }

    fun moveToCoordinates(coords: Coordinates) {
        // Shown coordinates use detailedZoom, while a selected store uses extraZoom.
        commandSubject.g(MapCommand.AnimateTo(coords, mapConfig.detailedZoom))
    }

    fun moveToStore(coords: Coordinates, onStoreSelected: () -> Unit) {
        // onStoreSelected travels with the command as onFinished, to run after the animation
        // completes.
        commandSubject.g(MapCommand.AnimateTo(coords, mapConfig.extraZoom, onStoreSelected))
    }

    fun observeStores(lifecycleOwner: LifecycleOwner) = storeMarkers.observe(lifecycleOwner)

    fun onLocationState(locationState: LocationState) {
        if (locationState is LocationState.LocationFound) {
            commandSubject.g(
                MapCommand.AnimateTo(
                    locationState.coordinates,
                    mapConfig.detailedZoom
                )
            )
        }
    }

    fun onMapData(mapData: MapData) {
        mapDataSubject.g(mapData)
    }

    fun observeMapData(lifecycleOwner: LifecycleOwner) = mapDataConsumer.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        // Both subscriptions are cancelled so that no emissions reach relays after the ViewModel
        // is gone.
        commandDisposable.cancelIfActive()
        mapDataDisposable.cancelIfActive()
    }
}
