/*
 * Loads VIP coupons for a screen and turns each outcome into a CouponsState value that a lifecycle
 * owner observes. loadCoupons subscribes to the repository, maps a success to Empty or Loaded, and
 * sends a failure through handleError. The two subjects are passed to the offline and retry
 * extensions. Every subscription goes into one composite, which is disposed when the view model is
 * cleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.sentry.SentryTracker
import app.retry.RetryForwarder
import app.jalranix.VipCouponsRepository

internal class VipCouponsViewModel(
    private val getVipCouponsUseCase: VipCouponsRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val sentryTracker: SentryTracker,
) : ViewModel() {

    /**
     * Every state change goes through this relay, and the view reads it only through observeState.
     */
    private val stateSubject = EventRelay2<CouponsState>()
    /**
     * Signal source passed to the retry extension, and also wrapped in RetryForwarder for the
     * offline extension, so both hooks share one subject.
     */
    private val couponsSubject = BehaviorSubject.create<Unit>()
    private val subjectHolder = RetryForwarder(couponsSubject)
    private var disposables = CompositeDisposable()

    fun loadCoupons() {
        // Each call adds a new subscription, and Loading is emitted as soon as it subscribes. An
        // empty list gives Empty rather than Loaded with no items, and errors are logged to Sentry
        // before they are mapped to a state.
        disposables += getVipCouponsUseCase.getVipCouponsV2()
            .doOnSubscribe { stateSubject.emit(CouponsState.Loading) }
            .doOnSuccess { if (it.isEmpty()) stateSubject.emit(CouponsState.Empty) else stateSubject.emit(CouponsState.Loaded(it)) }
            .doOnError { sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.MY_HEBE_COUPONS_DISPLAY, it) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(subjectHolder)
            .retryObservable(couponsSubject)
            .subscribeBy(onError = ::handleError)
    }

    private fun handleError(e: Throwable) {
        // The mapper decides the category. For example, an HttpError with code 404 becomes
        // ClientError, while a 500 or any non-HTTP error becomes Error carrying the mapped kind.
        val errorEntity = mapErrorUseCase.map(e)
        // 4xx responses get their own state instead of the generic error
        if (errorEntity is ApiError.HttpError && errorEntity.httpCode in 400..499) {
            stateSubject.emit(CouponsState.ClientError)
        } else {
            stateSubject.emit(CouponsState.Error(errorEntity.kind))
        }
    }


    fun observeState(viewLifecycleOwner: LifecycleOwner) = stateSubject.observe(viewLifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite stops any load still running, and anything added to it
        // afterwards is disposed at once.
        disposables.dispose()
    }

    sealed class CouponsState {
        object Loading : CouponsState()
        data class Error(val kind: ApiErrorKind) : CouponsState()
        object ClientError : CouponsState()
        object Empty : CouponsState()
        data class Loaded(val coupons: List<VipCouponsAdapter.CouponPrice>) : CouponsState()
    }
}
