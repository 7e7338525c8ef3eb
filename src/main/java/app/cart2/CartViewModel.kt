/*
 * Loads the current cart when subscribe() is called and pushes its quantity, items and
 * Optional-wrapped cart into three relays, which views read through the observe methods with a
 * LifecycleOwner. The load goes through observeServiceOfflineObservable with cartSource and then
 * retryObservable, and both are built on the same cartSubject. Any error first resets the relays
 * to their empty values. The subscription stays in disposables until onCleared.
 */
package app.cart2

import analytics.tracking.CartAnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.cart.GetCurrentCartUseCase
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import events.EventRelay2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Optional

class CartViewModel(
    private val getCartUseCase: GetCurrentCartUseCase,
    private val cartTracker: CartAnalyticsTracker,
) : ViewModel() {

    private val cartQuantity = EventRelay2<Int>()
    private val cartItems = EventRelay2<List<CartItem>>()
    private val cartOptional = EventRelay2<Optional<Cart?>>()

    private val cartSubject = BehaviorSubject.create<Unit>()
    private val cartSource = RetryForwarder(cartSubject)

    private val disposables = CompositeDisposable()

    /**
     * The throwable is not inspected: any error from getOrCreateCart only clears the counters, and
     * doOnError still passes the error on downstream.
     */
    private fun handleError(throwable: Throwable) {
        resetCounters()
    }

    private fun onCartLoaded(cart: Cart) {
        updateCart(cart)
    }

    fun resetCounters() {
        cartQuantity.accept(0)
        cartItems.accept(emptyList())
        cartOptional.accept(Optional(null))
    }

    fun observeQuantity(lifecycleOwner: LifecycleOwner): Flowable<Int> {
        return cartQuantity.observe(lifecycleOwner)
    }

    fun observeItems(lifecycleOwner: LifecycleOwner): Flowable<List<CartItem>> {
        return cartItems.observe(lifecycleOwner)
    }

    /**
     * Each call adds a new subscription to disposables, so two calls start two loads that both
     * deliver carts.
     */
    fun subscribe() {
        val getCartObservable = getCartUseCase
            .getOrCreateCart()
            .doOnError { handleError(it) }

        disposables += getCartObservable
            .observeServiceOfflineObservable(cartSource)
            .retryObservable(cartSubject)
            .subscribeBy(onNext = { onCartLoaded(it) })
    }

    fun updateCart(cart: Cart) {
        // Quantity comes from itemsQuantity(), not from items.size.
        cartQuantity.accept(cart.itemsQuantity())
        cartItems.accept(cart.items)
        cartOptional.accept(Optional(cart))
        // Tracking runs only after all three relays hold the new cart.
        cartTracker.trackMcCart(cart)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
