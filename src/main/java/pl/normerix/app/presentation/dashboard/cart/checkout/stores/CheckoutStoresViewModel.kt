/*
 * Loads pickup stores for one checkout shipping method around a map position and publishes the
 * outcome as Loading, Success or Error events that a lifecycle owner observes. Each loadStores
 * call disposes the previous request before starting a new one. Every store returned so far is
 * kept, so a Success carries both the latest batch and the accumulated set. Failures are mapped to
 * an error kind before they are emitted.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.retryObservable
import app.ui.extensions.observeServiceOfflineObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import io.reactivex.rxjava3.kotlin.subscribeBy

import shipping.StoreShippingRepository

import events.EventRelay2

import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.Store

internal class CheckoutStoresViewModel : ViewModel {

    private val cartInfo: CartInfo
    private val shippingMethodId: String
    private val storesUseCase: StoreShippingRepository
    private val mapErrorUseCase: ErrorMapper

    private var subscription: Disposable? = null
    /**
     * Insertion-ordered and duplicate-free, and never cleared in this class: if a first call
     * returns A and B and a second returns B and C, the second Success has nearestStores B, C and
     * allStores A, B, C.
     */
    private val loadedStores: LinkedHashSet<Store> = linkedSetOf()
    private val events: EventRelay2<StoresResult> = EventRelay2()
    private val requestSubject = PublishSubject.create<Unit>()
    /**
     * The same requestSubject feeds this forwarder and the retryObservable step in loadStores.
     */
    private val mainScheduler = app.retry.RetryForwarder(requestSubject)

    constructor(cartInfo: CartInfo, shippingMethodId: String, getStoresUseCase: StoreShippingRepository, mapErrorUseCase: ErrorMapper) {
        this.cartInfo = cartInfo
        this.shippingMethodId = shippingMethodId
        this.storesUseCase = getStoresUseCase
        this.mapErrorUseCase = mapErrorUseCase
    }

    sealed class StoresResult {

        data class Success(
            val nearestStores: List<Store>,
            val allStores: List<Store>,
        ) : StoresResult()

        data class Error(
            val kind: ApiErrorKind,
        ) : StoresResult()

        object Loading : StoresResult()
    }

    fun loadStores(mapData: MapData) {
        // Disposing the running request first means only the most recent map position can emit
        // results.
        subscription.cancelIfActive()
        subscription = storesUseCase
            .getStores(
                basketId = cartInfo.basketId,
                shipmentId = cartInfo.shipmentId,
                shippingMethodId = shippingMethodId,
                coordinates = mapData.coordinates,
                distance = mapData.visibleRadiusMeters,
                countryCode = cartInfo.appSessionConfig.marketDefaults.countryCode
            )
            .doOnSubscribe {
                // Observers get Loading on every subscription to the request, before any result or
                // error.
                events.emit(StoresResult.Loading)
            }
            .doOnSuccess { nearestStores ->
                loadedStores += nearestStores
            }
            .doOnSuccess {

                // Runs after the preceding doOnSuccess has updated the set, so allStores already
                // includes this batch.
                events.emit(
                    StoresResult.Success(
                        nearestStores = it,
                        allStores = loadedStores.toList()
                    )
                )
            }
            .doOnError { handleError(it) }
            .observeServiceOfflineObservable(mainScheduler)
            .retryObservable(requestSubject)
            .subscribeBy(::handleError)
    }


    override fun onCleared() {
        super.onCleared()
        // Stops any pending request once the ViewModel is destroyed.
        subscription.cancelIfActive()
    }

    fun observeResults(lifecycleOwner: LifecycleOwner): Flowable<StoresResult> {
        return events.observe(lifecycleOwner)
    }

    /**
     * Only the mapped kind reaches observers; the rest of the mapped error is dropped.
     */
    private fun handleError(cause: Throwable) {
        val error = mapErrorUseCase.map(cause)
        events.emit(StoresResult.Error(error.kind))
    }
}
