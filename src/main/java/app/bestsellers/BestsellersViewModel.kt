/*
 * Loads bestsellers through a reactive stream and turns each stage into a BestsellersState, pushed
 * through an event relay that lifecycle owners observe. loadBestsellers starts the stream.
 * Subscribing emits Loading, an error is mapped to an Error state, and a result becomes Success or
 * Empty. RetryForwarder and the retry stage share one subject, so retry signals reach the running
 * stream.
 */
package app.bestsellers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites2.BestsellersRepository
import app.retry.RetryForwarder
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.Bestsellers
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class BestsellersViewModel(
    private val getBestsellersUseCase: BestsellersRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private var disposable: Disposable? = null
    private val events = EventRelay<BestsellersState>()
    /**
     * Shared by errorForwarder and the retry stage in loadBestsellers, so each Unit the forwarder
     * pushes here is seen by that stage.
     */
    private val publishProcessor = PublishSubject.create<Unit>()
    private val errorForwarder = RetryForwarder(publishProcessor)

    fun loadBestsellers() {
        // Disposing the previous subscription first keeps repeated calls from running two loads
        // that both emit states.
        disposable?.dispose()
        disposable = getBestsellersUseCase.loadBestsellers()
            .doOnSubscribe { events.emit(BestsellersState.Loading) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(errorForwarder)
            .retryObservable(publishProcessor)
            .subscribe(::handleSuccess)
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    private fun handleError(throwable: Throwable) {
        val errorKind = mapErrorUseCase(throwable)
        events.emit(BestsellersState.Error(errorKind.kind))
    }

    private fun handleSuccess(bestsellers: Bestsellers) {
        // A response with no products gives Empty rather than a Success holding an empty list.
        val newState = if (bestsellers.products.isNotEmpty()) {
            BestsellersState.Success(bestsellers)
        } else {
            BestsellersState.Empty
        }
        events.emit(newState)
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<BestsellersState> = events.observe(lifecycleOwner)

    sealed class BestsellersState {
        object Loading : BestsellersState()
        data class Success(val bestsellers: Bestsellers) : BestsellersState()
        object Empty : BestsellersState()
        data class Error(val kind: ApiErrorKind) : BestsellersState()
    }
}
