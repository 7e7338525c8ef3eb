/*
 * Loads regular vouchers from VoucherRepository and publishes screen states through an
 * EventRelay2, which views observe tied to their lifecycle. Each loadCoupons call makes one
 * subscription and adds it to a CompositeDisposable, which is disposed in onCleared. Failures go
 * through ErrorMapper and become NoPermission for HTTP 4xx or Error otherwise. One PublishSubject
 * is passed both to the offline handler, through RetryForwarder, and to retryObservable.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Voucher
import app.retry.RetryForwarder
import app.jalranix.VoucherRepository

class RegularCouponsViewModel(
    private val getRegularCouponsUseCase: VoucherRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {
    /**
     * This is the only channel views receive states from. Both the success path and handleError
     * emit into it.
     */
    private val eventRelay = EventRelay2<State>()
    private val retrySubject = PublishSubject.create<Unit>()
    private val retryForwarder = RetryForwarder(retrySubject)

    private val disposables = CompositeDisposable()

    fun observeState(viewLifecycleOwner: LifecycleOwner): Flowable<State> {
        return eventRelay.observe(viewLifecycleOwner)
    }

    fun loadCoupons() {
        // Loading first, then Empty or Loaded for the fetched list; errors go to handleError.
        val disposable = getRegularCouponsUseCase.getVouchersV2()
            .doOnSubscribe { eventRelay.emit(State.Loading) }
            .doOnSuccess { result ->
                val state = if (result.isEmpty()) State.Empty else State.Loaded(result)
                // An empty result always maps to Empty and never to Loaded with an empty list.
                eventRelay.emit(state)
            }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(retryForwarder)
            .retryObservable(retrySubject)
            .subscribeBy(onError = ::handleError)

        // Each call adds another subscription. Earlier ones are not disposed until onCleared.
        disposables.add(disposable)
    }

    private fun handleError(error: Throwable) {
        when (val mapError = mapErrorUseCase.map(error)) {
            is ApiError.HttpError -> {
                // For example, 403 or 404 gives NoPermission and 500 gives Error with the mapped
                // kind. Errors that are not HttpError always give Error.
                if (mapError.httpCode in (400..499)) {
                    eventRelay.emit(State.NoPermission)
                } else {
                    eventRelay.emit(State.Error(mapError.kind))
                }
            }

            else -> {
                eventRelay.emit(State.Error(mapError.kind))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends every loadCoupons subscription still running when the ViewModel is
        // cleared.
        disposables.dispose()
    }

    sealed class State {
        object Loading : State()
        object Empty : State()
        object NoPermission : State()
        /**
         * The kind is private, so observers can match the Error case but cannot read its kind.
         * Equality still compares it.
         */
        data class Error(private val kind: ApiErrorKind) : State()
        data class Loaded(val coupons: List<Voucher>) : State()
    }
}
