package pl.normerix.app.presentation.dashboard.cart.checkout.order

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.orders.OrderDetailsLoader
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.retryOnRetry
import app.ui.extensions.retryOnServiceUnavailable
import kb.e_2
import ob.b_2
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Order
import events.EventRelay

/**
 * Loads one order on construction and turns the result into LoadingEvent, Success or Error events
 * for the screen.
 */
class OrderViewModel(
    private val orderId: String,
    private val getOrderUseCase: OrderDetailsLoader,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    private val events: EventRelay<OrderEvent> = EventRelay()
    private val subject: Jb.b_2<Unit> = Jb.b_2.x0()
    private val stateStream: RetryForwarder = RetryForwarder(subject)
    private var disposable: b_2? = null

    init {
        // The load starts as soon as the view model is created; loadOrder can be called again
        // later to reload.
        loadOrder()
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): e_2<OrderEvent> {
        return events.observe(lifecycleOwner)
    }

    fun loadOrder() {
        // Cancels any earlier load first, so only one request is active and a stale result is
        // never emitted.
        disposable.cancelIfActive()
        // Every load, including a reload, passes reloadCart = true.
        disposable = getOrderUseCase.loadOrder(orderId, reloadCart = true)
            .i { events += OrderEvent.LoadingEvent }
            .h(::handleError)
            .retryOnServiceUnavailable(stateStream)
            .retryOnRetry(subject)
            .a0(::handleSuccess)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops an in-flight load when the view model is discarded.
        disposable.cancelIfActive()
    }

    private fun handleError(error: Throwable) {
        // Only the mapped kind is emitted; the original throwable goes no further.
        val kind = mapErrorUseCase(error).kind
        events += OrderEvent.Error(kind)
    }

    private fun handleSuccess(order: Order) {
        events += OrderEvent.Success(order)
    }

    sealed class OrderEvent {
        object LoadingEvent : OrderEvent()

        data class Success(
            val order: Order
        ) : OrderEvent()

        data class Error(
            val kind: ApiErrorKind
        ) : OrderEvent()
    }
}
