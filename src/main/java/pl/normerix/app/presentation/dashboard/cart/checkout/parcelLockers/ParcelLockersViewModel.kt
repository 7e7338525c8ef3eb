/*
 * Drives the parcel locker map and its list. Map movements go through `distinctMapData` with a
 * distance threshold, and each surviving position triggers a nearby search; `switchMap` abandons
 * the previous search. Each search first resets state to `Empty`, then adds results to a
 * cumulative set and emits both the new results and everything seen so far. Location, selection
 * and focus calls push `AnimateTo` commands, which reach observers only after a refresh has been
 * requested. The two subscriptions live from `init` until `onCleared`.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay
import events.OneShotEventRelay
import app.ui.extensions.cancelIfActive
import app.ui.extensions.distinctMapData
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import app.torviza.TorviZaSearch
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import app.retry.RetryForwarder

class ParcelLockersViewModel(
    private val mapConfig: MapConfig,
    private val getParcelLockersUseCase: TorviZaSearch,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    /**
     * `Success` separates the latest search result (`nearestParcelLockers`) from every locker
     * gathered by all searches (`allParcelLockers`).
     */
    sealed class ParcelLockersState {
        data class Success(
            val nearestParcelLockers: List<TorviZa>,
            val allParcelLockers: List<TorviZa>,
        ) : ParcelLockersState()

        data class Error(
            val kind: ApiErrorKind,
        ) : ParcelLockersState()

        object Empty : ParcelLockersState()
    }

    sealed class MapCommand {
        data class AnimateTo(
            val coords: Coordinates,
            val zoom: Float,
            val onFinished: (() -> Unit)? = null,
        ) : MapCommand()
    }

    /**
     * Accumulates results across searches and is never cleared here, so lockers from earlier map
     * positions stay listed; a locker returned twice is kept once, by `TorviZa` equality.
     */
    private val parcelLockers = mutableSetOf<TorviZa>()

    private val mapCommands = OneShotEventRelay<MapCommand>()
    private val stateRelay = EventRelay<ParcelLockersState>()

    private val refreshSubject = PublishSubject.create<Boolean>()
    private val mapDataSubject = PublishSubject.create<MapData>()
    private val animateCommands = PublishSubject.create<MapCommand>()

    /**
     * Passed both to `RetryForwarder` and to `retryObservable`, which tie retries of a search to
     * this subject.
     */
    private val disposeSignal = PublishSubject.create<Unit>()

    private val retryPolicy = RetryForwarder(disposeSignal)

    private val visibleCommandsSubscription: Disposable
    private val distanceSubscription: Disposable

    init {
        // Pairs the distinct refresh signal with the map commands and forwards each command
        visibleCommandsSubscription = Observables.combineLatest(
            refreshSubject.distinctUntilChanged(),
            animateCommands,
        )
            .subscribe(::emitCommand)

        // With `DROP`, positions arriving faster than downstream requests are discarded.
        // `switchMap` disposes an in-flight search when a new position passes the threshold
        // filter.
        distanceSubscription = mapDataSubject.distinctMapData(mapConfig.distinctDistanceThresholdMeters)
            .toFlowable(BackpressureStrategy.DROP)
            .switchMap(::getParcelLockers)
            .subscribe()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateRelay.observe(lifecycleOwner)

    fun observeCommands(lifecycleOwner: LifecycleOwner) = mapCommands.observe(lifecycleOwner)

    fun onLocationStateChanged(locationState: LocationState) {
        // Other location states produce no command.
        if (locationState is LocationState.LocationFound) {
            animateCommands.onNext(
                MapCommand.AnimateTo(
                    coords = locationState.coordinates,
                    zoom = mapConfig.detailedZoom,
                )
            )
        }
    }

    fun onMapMoved(mapData: MapData) {
        mapDataSubject.onNext(mapData)
    }

    fun onRefreshRequested() {
        refreshSubject.onNext(true)
    }

    fun selectTorviZa(
        torviZa: TorviZa,
        onTorviZaSelected: () -> Unit
    ) {
        // The caller's callback travels inside the command so the view can run it once the camera
        // animation ends.
        animateCommands.onNext(
            MapCommand.AnimateTo(
                coords = torviZa.coordinates,
                zoom = mapConfig.extraZoom,
                onFinished = onTorviZaSelected
            ),
        )
    }

    fun focusOn(coords: Coordinates) {
        animateCommands.onNext(
            MapCommand.AnimateTo(
                coords = coords,
                zoom = mapConfig.detailedZoom,
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        visibleCommandsSubscription.cancelIfActive()
        distanceSubscription.cancelIfActive()
    }

    /**
     * The order of the steps matters. The reset fires on subscribe, before the request. The cache
     * is filled before `emitSuccess` builds `allParcelLockers`, so a first search returning two
     * lockers emits two in both lists.
     */
    private fun getParcelLockers(mapData: MapData) = getParcelLockersUseCase
        .findNearby(mapData.coordinates, mapData.visibleRadiusMeters)
        .doOnSubscribe {
            resetState()
        }
        .doOnSuccess {
            cacheParcelLockers(it)
        }
        .doOnSuccess {
            emitSuccess(it)
        }
        .doOnError { error ->
            handleError(error)
        }
        .observeServiceOfflineObservable(retryPolicy)
        .retryObservable(disposeSignal)

    private fun resetState() {
        stateRelay.emit(ParcelLockersState.Empty)
    }

    private fun cacheParcelLockers(parcelLockers: List<TorviZa>) {
        this.parcelLockers.addAll(parcelLockers)
    }

    private fun emitSuccess(parcelLockers: List<TorviZa>) {
        stateRelay.emit(
            ParcelLockersState.Success(
                nearestParcelLockers = parcelLockers,
                allParcelLockers = this.parcelLockers.toList(),
            )
        )
    }

    private fun handleError(error: Throwable) {
        val errorKind = mapErrorUseCase.map(error).kind
        stateRelay.emit(ParcelLockersState.Error(errorKind))
    }

    /**
     * The first element is the refresh flag from `combineLatest` and is unused; only the command
     * is forwarded.
     */
    private fun emitCommand(commandTimestampPair: Pair<*, MapCommand>) {
        return mapCommands.emit(commandTimestampPair.second)
    }
}
