/*
 * Loads the contents of one order for the details screen and publishes progress as ViewState
 * events. At construction the order picks one of two paths: OMS orders fetch shipments with their
 * products, and others fetch each order item paired with its product details. Each path emits
 * Loading on subscribe, then a success state or an Error built from the mapped throwable, and
 * keeps the result in a field that the getters return. Only the product-item path goes through the
 * retry and service-offline operators.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details

import io.reactivex.rxjava3.kotlin.subscribeBy

import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.OrderItem
import pl.normerix.app.data.entities.OrderShipmentWithProducts
import pl.normerix.app.data.entities.ProductDetails

import similarproducts.GetProductDetailsUseCase

import events.EventRelay
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class OrderDetailsViewModel(
    private val order: Order,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    sealed interface ViewState {
        object Loading : ViewState
        data class Success(val orders: List<Pair<OrderItem, ProductDetails>>) : ViewState
        data class SuccessOms(val orders: List<OrderShipmentWithProducts>) : ViewState
        data class Error(val kind: ApiErrorKind) : ViewState
    }

    private val stateEvents = EventRelay<ViewState>()
    private val subject = PublishSubject.create<Unit>()
    private val eventSource = RetryForwarder(subject)

    /**
     * One subscription slot shared by both loaders: each cancels the previous subscription before
     * replacing it, and onCleared cancels whatever is left.
     */
    private var disposable: Disposable? = null
    /**
     * Null until a successful load, so the getter returns null while loading, after an error, or
     * when the order took the other path.
     */
    private var productItems: List<Pair<OrderItem, ProductDetails>>? = null
    private var shipments: List<OrderShipmentWithProducts>? = null

    init {
        if (order.isOmsOrder) {
            loadShipments()
        } else {
            loadProductItems()
        }
    }

    private fun loadProductItems() {
        disposable.cancelIfActive()
        // doOnError sits before the offline and retry operators, so each failure of the request is
        // mapped and emitted as Error, and handleSuccess receives the list only once a load gets
        // through.
        disposable = getProductDetailsUseCase.getOrderItemsWithDetails(order.productItems)
            .doOnSubscribe { stateEvents.emit(ViewState.Loading) }
            .doOnSuccess { productItems = it }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(eventSource)
            .retryObservable(subject)
            .subscribe(::handleSuccess)
    }

    private fun loadShipments() {
        disposable.cancelIfActive()
        // Unlike loadProductItems, failures here go straight to handleError with no retry.
        disposable = getProductDetailsUseCase.getShipmentsWithProducts(order.shipments)
            .doOnSubscribe { stateEvents.emit(ViewState.Loading) }
            .doOnSuccess { shipments = it }
            .subscribeBy(onError = ::handleError) { shipmentsWithProducts ->
                stateEvents.emit(ViewState.SuccessOms(shipmentsWithProducts))
            }
    }

    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        stateEvents.emit(ViewState.Error(apiError.kind))
    }

    private fun handleSuccess(result: List<Pair<OrderItem, ProductDetails>>) {
        stateEvents.emit(ViewState.Success(result))
    }

    fun getProductItems() = productItems

    fun observeState(lifecycleOwner: LifecycleOwner) = stateEvents.observe(lifecycleOwner)

    fun getShipments() = shipments

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }
}
