/*
 * Drives a coupon-activation screen by turning one redeem call into Loading, Success or Error
 * states pushed through an event relay, which views read via observeState. activateCoupon
 * subscribes to the redeemer, and the doOn callbacks emit each state as the call starts, succeeds
 * or fails. Subscriptions are held in a composite disposable that onCleared clears.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.jalranix.CouponRedeemer

import io.reactivex.rxjava3.kotlin.plusAssign

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import pl.normerix.app.data.entities.ApiLoyaltyIssuedVoucher
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.sentry.SentryTracker

import events.EventRelay2

class CouponActivationViewModel(
    private val activateCouponUseCase: CouponRedeemer,
    private val sentryTracker: SentryTracker
) : ViewModel() {

    private val stateStore = EventRelay2<CouponActivationState>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A null id emits Error at once and never calls the redeemer.
     */
    fun activateCoupon(couponId: String?) {
        couponId?.let { couponIdNullSafe ->
            disposables += activateCouponUseCase.redeemCoupon(couponIdNullSafe)
                .doOnSubscribe(::onActivationStarted)
                .doOnSuccess(::onCouponLoaded)
                .doOnError(::onActivationError)
                .subscribe({ }, { })
        } ?: stateStore.emit(CouponActivationState.Error)
    }

    fun observeState(lifecycleOwner: LifecycleOwner) =
        stateStore.observe(lifecycleOwner)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun onActivationStarted(disposable: Disposable) {
        stateStore.emit(CouponActivationState.Loading)
    }

    /**
     * A null wrapper, a null value or a voucher whose couponCode is null all end in Error. Only a
     * present code yields Success.
     */
    private fun onCouponLoaded(optionalApiCoupon: Optional<ApiLoyaltyIssuedVoucher?>?) {
        val couponCode = optionalApiCoupon?.value?.couponCode
        if (couponCode != null) {
            stateStore.emit(CouponActivationState.Success(couponCode))
        } else {
            stateStore.emit(CouponActivationState.Error)
        }
    }

    private fun onActivationError(t: Throwable) {
        // The failure is logged before Error is emitted.
        sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.MY_HEBE_COUPONS_ACTIVATION, t)
        stateStore.emit(CouponActivationState.Error)
    }

    sealed class CouponActivationState {
        data object Loading : CouponActivationState()
        data class Success(val couponCode: String) : CouponActivationState()
        data object Error : CouponActivationState()
    }
}
