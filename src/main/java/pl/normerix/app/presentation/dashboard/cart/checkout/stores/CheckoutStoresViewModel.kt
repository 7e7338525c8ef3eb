package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.retryObservable
import app.ui.extensions.retryWith

import Kb.i as subscribeBy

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

    private var subscription: ob.b_2? = null
    /**
     * Collects every store loaded so far and is never cleared; duplicates are dropped and
     * first-seen order is kept.
     */
    private val loadedStores: LinkedHashSet<Store> = linkedSetOf()
    private val events: EventRelay2<StoresResult> = EventRelay2()
    private val requestSubject = Jb.b_2.x0<Unit>()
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

    /**
     * Loads the stores inside the map's visible circle; each call replaces any request still in
     * flight.
     */
    fun loadStores(mapData: MapData) {
        // Cancelled first so a slower response for an earlier map area cannot emit after a newer
        // one.
        subscription.cancelIfActive()
        subscription = storesUseCase
            .getStores(
                cartId = cartInfo.basketId,
                shipmentId = cartInfo.shipmentId,
                shippingMethodId = shippingMethodId,
                center = mapData.coordinates,
                radiusInMeters = mapData.visibleRadiusMeters,
                countryCode = cartInfo.appSessionConfig.marketDefaults.countryCode
            )
            .i {
                events.emit(StoresResult.Loading)
            }
            .j { nearestStores ->
                loadedStores += nearestStores
            }
            .j {

                // The set is filled in the step above, so allStores already includes this batch.
                events.emit(
                    StoresResult.Success(
                        nearestStores = it,
                        allStores = loadedStores.toList()
                    )
                )
            }
            .h { handleError(it) }
            .retryWith(mainScheduler)
            .retryObservable(requestSubject)
            .subscribeBy(::handleError)
    }


    /**
     * Cancels the request so nothing emits after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        subscription.cancelIfActive()
    }

    fun observeResults(lifecycleOwner: LifecycleOwner): kb.e_2<StoresResult> {
        return events.observe(lifecycleOwner)
    }

    /**
     * Maps the failure to an error kind for the UI.
     */
    private fun handleError(cause: Throwable) {
        val error = mapErrorUseCase(cause)
        events.emit(StoresResult.Error(error.kind))
    }
}
