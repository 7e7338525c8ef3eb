package pl.normerix.app.presentation.dashboard.cart.checkout.dpd

import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import app.ui.extensions.cancelIfActive
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import usecase.GetDpdPudoItemsUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import events.EventRelay
import events.EventRelay2

internal class DpdMapViewModel(
    private val mapConfig: MapConfig,
    private val getDpdPudoItemsUseCase: GetDpdPudoItemsUseCase,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class MapEvent {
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
         * nearestDpdItems is only the latest batch; allDpdItems is a copy of every item loaded so
         * far.
         */
        data class Success(
            val nearestDpdItems: List<DpdPudoItem>,
            val allDpdItems: List<DpdPudoItem>
        ) : DpdListState()

        data class Error(val kind: ApiErrorKind) : DpdListState()
    }

    // All DPD items loaded so far
    private val accumulatedItems = LinkedHashSet<DpdPudoItem>()

    private val events = EventRelay()
    private val state = EventRelay2()

    // Subjects fed by the UI
    private val reloadSubject = Mb.b_2.E0<Boolean>()
    private val mapDataSubject = Mb.b_2.E0<MapData>()
    private val cameraSubject = Mb.b_2.E0<MapEvent>()

    private val stopSubject = Jb.b_2.x0<Unit>()
    private val retryHandler = RetryForwarder(stopSubject)

    // Forwards camera events to the view
    private val mapDataSubscription = Kb.c_2.a(
        reloadSubject.y(),
        cameraSubject
    ).j0 { events.emit(it.second) }

    // Loads DPD items whenever the map data changes beyond the distance threshold
    private val distanceSubscription = mapDataSubject
        .distinctMapData(mapConfig.distinctDistanceThresholdMeters)
        .toFlowable(BackpressureStrategy.DROP)
        .j0(::getDpdPudoItems)
        .subscribe()

    /**
     * Items are added to accumulatedItems before the Success state is built, so allDpdItems
     * already contains the current batch; swapping those two steps would leave the newest items
     * out of the full list.
     */
    private fun getDpdPudoItems(mapData: MapData) =
        getDpdPudoItemsUseCase(mapData.coordinates, mapData.visibleRadiusMeters)
            .i { state.emit(DpdListState.Idle) }                                     // Reset state
            .j { accumulatedItems.addAll(it) }                                      // Accumulate all items
            .j { state.emit(DpdListState.Success(it, accumulatedItems.toList())) }  // Emit success state
            .h(::handleError)                                                       // Emit error state
            .observeServiceOfflineObservable(retryHandler)
            .retryObservable(stopSubject)

    /**
     * Only the error kind reaches the view; the throwable itself is not kept.
     */
    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase(throwable)
        state.emit(DpdListState.Error(apiError.kind))
    }

    // UI
    fun observeEvents(lifecycleOwner: LifecycleOwner): Flowable<MapEvent> = events.observe(lifecycleOwner)
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<DpdListState> = state.observe(lifecycleOwner)

    // UI Input
    fun onLocationChanged(locationState: LocationState) {
        // Any other location state is ignored and the camera stays where it is.
        if (locationState is LocationState.LocationFound) {
            cameraSubject.g(
                MapEvent.AnimateTo(
                    locationState.coordinates,
                    mapConfig.detailedZoom
                )
            )
        }
    }

    fun onMapDataChanged(mapData: MapData) {
        mapDataSubject.g(mapData)
    }

    fun requestReload() = reloadSubject.g(true)

    /**
     * onItemSelected travels inside the event as onFinished, so it is the view that decides when
     * to run it.
     */
    fun zoomToItem(dpdPudoItem: DpdPudoItem, onItemSelected: () -> Unit) {
        cameraSubject.g(
            MapEvent.AnimateTo(
                dpdPudoItem.coordinates,
                mapConfig.extraZoom,
                onItemSelected
            )
        )
    }

    fun zoomToCoordinates(coords: Coordinates) {
        cameraSubject.g(
            MapEvent.AnimateTo(
                coords,
                mapConfig.detailedZoom
            )
        )
    }

    /**
     * Both subscriptions are cancelled here so they do not keep running after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        mapDataSubscription.cancelIfActive()
        distanceSubscription.cancelIfActive()
    }
}
