/*
 * Starts loading PLP content when constructed and republishes each step as a PlpState that a
 * lifecycle owner can observe. The Rx chain emits Loading on subscribe and turns failures into an
 * Error holding the mapped error kind. It hands actionSubject, directly and through a
 * RetryForwarder, to the offline and retry extensions. onCleared disposes the chain.
 */
package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.plp.PlpContentLoader
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.PlpContent
import events.StateRelay

class PlpViewModel(
    plpUseCase: PlpContentLoader,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private val stateEvents = StateRelay<PlpState>()
    /**
     * The same subject reaches both retry extensions in init, wrapped for one and bare for the
     * other.
     */
    private val actionSubject = BehaviorSubject.create<Unit>()
    private val actionRelay = RetryForwarder(actionSubject)
    private var disposable: Disposable

    init {
        // doOnError sits above the offline and retry operators, so every upstream failure is
        // emitted as Error before any retry; a resubscription fires doOnSubscribe again and emits
        // Loading again.
        disposable = plpUseCase.loadRiskReducers()
            .doOnSubscribe { stateEvents.emit(PlpState.Loading) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(actionRelay)
            .retryObservable(actionSubject)
            .subscribe(::handleSuccess)
    }

    private fun handleError(e: Throwable) {
        // Only the mapped kind is kept in the state; the original throwable is not emitted.
        val error = mapErrorUseCase.map(e)
        stateEvents.emit(PlpState.Error(error.kind))
    }

    private fun handleSuccess(content: PlpContent) {
        stateEvents.emit(PlpState.Success(content))
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateEvents.observe(lifecycleOwner)


    sealed class PlpState {
        object Loading : PlpState()
        data class Success(val plpContent: PlpContent) : PlpState()
        data class Error(val kind: ApiErrorKind) : PlpState()
    }


    /**
     * init always assigns disposable, so it is non-null here; disposing it ends the load chain and
     * any pending retry.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }
}
