/*
 * Loads two optional texts for a screen and sends a text request, turning both flows into values
 * that a lifecycle owner can observe. The load flow writes screen state to stateChannel:
 * StateLoading on subscribe, then Loaded or Error. The send flow writes one-shot values to
 * eventChannel: EventSending on subscribe, then EventSent or Error. Failures from either flow pass
 * through handleError, which maps them to an ApiErrorKind. Every subscription goes into
 * disposables, and onCleared disposes of them.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.myRights

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ApiError
import app.errors.ErrorMapper
import events.OneShotEventRelay
import events.EventRelay2
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import rights.MyAccountRightsRepository
import rights.MyRightsRepository

class MyRightsViewModel(
    private val getMyRightsContentUseCase: MyAccountRightsRepository,
    private val sendMyRightsRequestUseCase: MyRightsRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    /**
     * Screen state for the load flow. Loaded takes the first and second values of the pair from
     * loadRights, and either may be null.
     */
    sealed class MyRightsState {
        object StateLoading : MyRightsState()
        data class Error(val kind: ApiErrorKind) : MyRightsState()
        data class Loaded(val myRights: String?, val myRightsForm: String?) : MyRightsState()
    }

    /**
     * One-shot values for the send flow. EventSending comes first, followed by either EventSent or
     * Error.
     */
    sealed class MyRightsEvent {
        object EventSending : MyRightsEvent()
        object EventSent : MyRightsEvent()
        data class Error(val kind: ApiErrorKind) : MyRightsEvent()
    }

    private val stateChannel: EventRelay2<MyRightsState> =
        EventRelay2()
    private val eventChannel: OneShotEventRelay<MyRightsEvent> = OneShotEventRelay()

    private val destroySignal: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val lifecycleTransformer =
        RetryForwarder(destroySignal)
    private val disposables = CompositeDisposable()

    /**
     * doOnError sits before the offline and retry operators, so the Error state comes from the raw
     * upstream failure. subscribeBy handles only onNext.
     */
    fun loadMyRights() {
        disposables += getMyRightsContentUseCase
            .loadRights()
            .doOnSubscribe { emitContentLoading(it) }
            .doOnError { onContentError(it) }
            .observeServiceOfflineObservable(lifecycleTransformer)
            .retryObservable(destroySignal)
            .subscribeBy(onNext = { emitContentLoaded(it) })
    }

    /**
     * Clearing disposables stops any load or send subscription that is still running when the
     * ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun observeState(lifecycleOwner: LifecycleOwner) =
        stateChannel.observe(lifecycleOwner)

    fun observeEvents(lifecycleOwner: LifecycleOwner) =
        eventChannel.observe(lifecycleOwner)


    /**
     * Only completion or failure is used here, since no emitted value is read. Each call adds a
     * separate subscription to disposables.
     */
    fun sendRequest(request: String) {
        disposables += sendMyRightsRequestUseCase.fetchRights(request)
            .doOnSubscribe { emitSendRequestStarted(it) }
            .subscribeBy(
                onComplete = { emitSendRequestCompleted() },
                onError = { onSendRequestError(it) }
            )
    }

    private fun onSendRequestError(it: Throwable) = handleError(it) { emitSendRequestError(it) }

    private fun onContentError(it: Throwable) = handleError(it) { emitContentError(it) }

    private fun emitContentError(hebeError: ApiError) =
        stateChannel.emit(MyRightsState.Error(hebeError.kind))

    private fun emitContentLoading(disposable: Disposable) =
        stateChannel.emit(MyRightsState.StateLoading)

    private fun emitContentLoaded(content: Pair<String?, String?>) =
        stateChannel.emit(MyRightsState.Loaded(content.first, content.second))

    private fun emitSendRequestError(hebeError: ApiError) =
        eventChannel.emit(MyRightsEvent.Error(hebeError.kind))

    private fun emitSendRequestCompleted() = eventChannel.emit(MyRightsEvent.EventSent)
    private fun emitSendRequestStarted(it: Disposable) = eventChannel.emit(MyRightsEvent.EventSending)

    /**
     * Maps the Throwable to an ApiError with mapErrorUseCase, then passes it to the given emitter.
     * For example, a failed send ends up as MyRightsEvent.Error carrying the mapped kind.
     */
    private fun handleError(
        it: Throwable,
        emissionTarget: (ApiError) -> Unit
    ) =
        emissionTarget(mapErrorUseCase(it))
}
