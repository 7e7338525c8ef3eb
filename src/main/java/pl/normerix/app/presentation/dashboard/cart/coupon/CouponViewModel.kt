/*
 * Passes coupon results through a relay: postState pushes a state into it and observeState exposes
 * it as a Flowable tied to a lifecycle owner. Added is the only state defined.
 */
package pl.normerix.app.presentation.dashboard.cart.coupon

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.Cart

class CouponViewModel : ViewModel() {
    sealed class CouponViewState() {
        data class Added(val cart: Cart, val coupon: String) : CouponViewState()
    }

    private val stateHolder = EventRelay<CouponViewState>()

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<CouponViewState> =
        stateHolder.observe(lifecycleOwner)

    fun postState(state: CouponViewState) = stateHolder.post(state)
}
