/*
 * Loads vouchers and publishes the result as CouponsState: Loading on subscribe, then Empty or
 * Loaded on success, or Idle or Error on failure, after mapping through ErrorMapper. The request
 * chain is wrapped with offline observation through RetryForwarder and a retry hook, and both
 * share requestSubject. State reaches the view through a relay bound to its lifecycle, and
 * subscriptions are cleared in onCleared.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.retryObservable
import app.ui.extensions.observeServiceOfflineObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Voucher
import app.retry.RetryForwarder
import app.jalranix.VoucherRepository as VouchersRepository

class CouponsViewModel(
    private val getVouchers: VouchersRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    sealed class CouponsState {
        object Loading : CouponsState()
        data class Loaded(val coupons: List<Voucher>) : CouponsState()
        object Empty : CouponsState()
        object Idle : CouponsState()
        data class Error(val kind: ApiErrorKind) : CouponsState()
    }

    private val stateRelay = EventRelay2<CouponsState>()
    /**
     * This class never pushes to requestSubject itself. It is only shared with RetryForwarder and
     * retryObservable.
     */
    private val requestSubject = PublishSubject.create<Unit>()
    private val lifecycleProvider = RetryForwarder(requestSubject)
    private var disposables = CompositeDisposable()

    /**
     * Example: an HttpError with code 404 emits Idle, while code 500 or any non-HTTP error emits
     * Error carrying the mapped kind.
     */
    private fun handleError(throwable: Throwable) {
        val apiError = mapErrorUseCase.map(throwable)
        // HTTP 4xx responses end in Idle instead of Error
        val isProductBlocked = apiError is ApiError.HttpError &&
                apiError.httpCode in 400..499
        if (isProductBlocked) stateRelay.emit(CouponsState.Idle)
        else stateRelay.emit(CouponsState.Error(apiError.kind))
    }

    /**
     * Each call adds a new subscription, and earlier ones stay active until onCleared.
     */
    fun loadVouchers(countryCode: String) {
        disposables.add(
            getVouchers.getVouchersV2()
                .doOnSubscribe { stateRelay.emit(CouponsState.Loading) }
                .doOnSuccess { stateRelay.emit(if (it.isEmpty()) CouponsState.Empty else CouponsState.Loaded(it)) }
                .doOnError(::handleError)
                .observeServiceOfflineObservable(lifecycleProvider)
                .retryObservable(requestSubject)
                .subscribeBy(onError = ::handleError)
        )
    }

    fun observeState(viewLifecycleOwner: LifecycleOwner): Flowable<CouponsState> =
        stateRelay.observe(viewLifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
