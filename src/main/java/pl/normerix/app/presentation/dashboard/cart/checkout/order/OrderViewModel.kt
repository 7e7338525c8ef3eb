/*
 * Loads one order by id as soon as the view model is built and reports progress to the UI as
 * events that observers receive through a lifecycle owner. loadOrder replaces any running
 * subscription with a fresh forced-refresh load, which emits a loading event on subscribe, an
 * error event for each failure, and a success event with the order. The offline and retry
 * operators both work from one PublishSubject, because stateStream wraps the same subject that
 * retryObservable is given. onCleared disposes the last subscription.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.order

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.orders.OrderDetailsLoader
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.retryObservable
import app.ui.extensions.observeServiceOffline
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Order
import events.EventRelay

class OrderViewModel(
    private val orderId: String,
    private val getOrderUseCase: OrderDetailsLoader,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    private val events: EventRelay<OrderEvent> = EventRelay()
    private val subject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Built over the same subject that retryObservable receives below, so the offline handling and
     * the retry share one signal source.
     */
    private val stateStream: RetryForwarder = RetryForwarder(subject)
    private var disposable: Disposable? = null

    init {
        loadOrder()
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): Flowable<OrderEvent> {
        return events.observe(lifecycleOwner)
    }

    fun loadOrder() {
        // Dropping the previous subscription first keeps a repeated call from leaving two loads
        // emitting into the same relay.
        disposable.cancelIfActive()
        disposable = getOrderUseCase.loadOrder(orderId, forceRefresh = true)
            .doOnSubscribe { events.emit(OrderEvent.LoadingEvent) }
            .doOnError(::handleError)
            .observeServiceOffline(stateStream)
            .retryObservable(subject)
            .subscribe(::handleSuccess)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    private fun handleError(error: Throwable) {
        // The mapper is invoked as a function, and only the mapped kind reaches the UI, not the
        // raw throwable.
        val kind = mapErrorUseCase(error).kind
        events.emit(OrderEvent.Error(kind))
    }

    private fun handleSuccess(order: Order) {
        events.emit(OrderEvent.Success(order))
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
