/*
 * Applies a coupon to a cart through a reactive use case and reports each step as a view state on
 * a relay. addCoupon posts the loading state when the request is subscribed, then either tracks
 * the code and posts Added with the returned cart, or maps the throwable to an error state. Views
 * read these states through observeState with a lifecycle owner. Subscriptions are held in a
 * composite that onCleared clears.
 */
package pl.normerix.app.presentation.dashboard.cart.coupon

import io.reactivex.rxjava3.kotlin.plusAssign
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import analytics.tracking.CartAnalyticsTracker
import app.coupon.ApplyCouponUseCase
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Cart

class AddCouponViewModel(
    private val addCouponUseCase: ApplyCouponUseCase,
    private val mapErrorUseCase: ErrorMapper,
    private val cartTracker: CartAnalyticsTracker
) : ViewModel() {

    sealed class AddCouponViewState() {
        object AddCouponLoading : AddCouponViewState()
        object AddCouponNoConnection : AddCouponViewState()
        data class Error(val kind: ApiErrorKind) : AddCouponViewState()
        data class Added(val cart: Cart, val coupon: String) : AddCouponViewState()
    }

    private val stateSubject = EventRelay2<AddCouponViewState>()
    private val disposables = CompositeDisposable()

    fun addCoupon(cartId: String, coupon: String) {
        // Each call adds its own subscription, and earlier requests keep running alongside it.
        disposables += addCouponUseCase.apply(cartId, coupon)
            .doOnSubscribe { stateSubject.post(AddCouponViewState.AddCouponLoading) }
            .subscribeBy(::handleError) {
                trackCoupon(coupon)
                stateSubject.post(AddCouponViewState.Added(it, coupon))
            }
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateSubject.observe(lifecycleOwner)

    private fun handleError(ex: Throwable) {
        // HttpErrorGone is shown as the no-connection state, and any other mapped error passes its
        // kind to Error.
        when (val error = mapErrorUseCase.map(ex)) {
            is ApiError.HttpErrorGone -> stateSubject.post(AddCouponViewState.AddCouponNoConnection)
            else -> stateSubject.post(AddCouponViewState.Error(error.kind))
        }
    }

    private fun trackCoupon(coupon: String) =
        cartTracker.trackCouponCode(coupon)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
