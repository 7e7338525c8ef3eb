/*
 * Loads a paged list of orders and exposes the results as a stream of UI states bound to a
 * lifecycle owner. loadOrders asks the loader for one page, using the PageState's current item
 * count as the offset and its page size as the limit. It emits Loading on subscribe, maps and
 * reports errors, and emits Empty or Success when a page arrives. A full reload starts at
 * construction. The subject and its RetryForwarder wrapper are shared by the offline and retry
 * extensions. Every subscription goes into one CompositeDisposable, which is cancelled when the
 * ViewModel is cleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.attachManagerLifecycle
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineFlowable
import app.ui.extensions.retryFlowableWithDefaultDelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.recycler.PageState
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.sentry.SentryTracker
import app.retry.RetryForwarder
import app.orders.OrderListLoader

class OrdersViewModel(
        private val getOrdersUseCase: OrderListLoader,
        private val mapErrorUseCase: ErrorMapper,
        private val manager: PageState,
        private val sentryTracker: SentryTracker,
) : ViewModel() {

        /**
         * Each loadOrders call adds one subscription here, and all of them are cancelled together
         * in onCleared.
         */
        private val disposables = CompositeDisposable()
        private val eventRelay = EventRelay2<OrdersUiState>()
        /**
         * It carries only Unit signals. It is passed directly to the retry extension and, wrapped
         * in stateStream, to the offline observer.
         */
        private val stateSubject = BehaviorSubject.create<Unit>()
        private val stateStream = RetryForwarder(stateSubject)

        init {
                loadOrders()
        }

        /**
         * This fetches a further page only when the page state allows more. Because reload is
         * false, the current item count is kept as the offset and the result is emitted as an
         * append.
         */
        fun refreshIfConnected() {
                if (manager.canLoadMore()) {
                        loadOrders(reload = false)
                }
        }

        fun loadOrders(reload: Boolean = true) {
                // The reset must come before itemCount is read, so that a reload requests from the
                // reset offset.
                if (reload) manager.reset()
                // The Loading, error-state and Sentry hooks sit upstream of the lifecycle, offline
                // and retry extensions, so they see each subscription to the loader's Flowable and
                // each error it raises.
                val orders = getOrdersUseCase.loadOrders(
                        offset = manager.itemCount,
                        limit = manager.pageSize
                )
                        .doOnSubscribe { eventRelay.emit(OrdersUiState.Loading) }
                        .doOnError(::handleError)
                        .doOnError { sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.ONLINE_ORDERS_DISPLAY, it) }
                        .attachManagerLifecycle(manager)
                        .observeServiceOfflineFlowable(stateStream)
                        .retryFlowableWithDefaultDelay(stateSubject)
                        .subscribe { emitOrders(it, reload) }

                // Previous loads are not disposed here, so a new call runs alongside any stream
                // that is still active until onCleared.
                disposables += orders
        }

        override fun onCleared() {
                super.onCleared()
                cancelIfActive(disposables)
        }

        fun observeState(lifecycle: LifecycleOwner): Flowable<OrdersUiState> {
                return eventRelay.observe(lifecycle)
        }

        /**
         * Only the mapped error kind reaches the UI; the original throwable goes only to Sentry,
         * through the separate hook.
         */
        private fun handleError(e: Throwable) {
                val error = mapErrorUseCase.map(e)
                eventRelay.emit(OrdersUiState.Error(error.kind))
        }

        /**
         * Empty is emitted only for an empty reload. For example, an empty page with isReload
         * false becomes Success(emptyList, false).
         */
        private fun emitOrders(orders: List<Order>, isReload: Boolean) {
                eventRelay.emit(
                        if (orders.isEmpty() && isReload)
                                OrdersUiState.Empty
                        else
                                OrdersUiState.Success(orders, isReload)
                )
        }

        /**
         * Success carries isReload so that observers can tell a replaced list from an appended
         * page.
         */
        sealed class OrdersUiState {
                object Empty : OrdersUiState()
                object Loading : OrdersUiState()
                data class Error(val kind: ApiErrorKind) : OrdersUiState()
                data class Success(val orders: List<Order>, val isReload: Boolean) : OrdersUiState()
        }
}
