/*
 * Loads a list of novelty items from the repository and publishes the load's progress as State
 * values to a lifecycle-bound observer. Each load emits Idle on subscribe, Error with the mapped
 * kind on failure, and Loaded for each list received.
 */
package pl.normerix.app.presentation.dashboard.shop.oblevex

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import oblevex.OblevexRepository
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.NoveltyItem
import app.retry.RetryForwarder
import events.EventStream
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import events.EventRelay2

class OblevexViewModel(
    private val getOblevexUseCase: OblevexRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val retryTrigger = PublishSubject.create<Unit>()

    /**
     * Shares retryTrigger with resubscribeOn in loadOblevex, so one trigger feeds both.
     */
    private val pageLoader = RetryForwarder(retryTrigger)

    private val stateHolder = EventRelay2<State>()

    private val disposables = CompositeDisposable()

    init {
        loadOblevex()
    }

    fun loadOblevex() {
        // Disposes any earlier load while keeping the composite usable, so repeated calls never
        // leave two subscriptions writing state.
        disposables.clear()
        disposables += getOblevexUseCase.getOblevex()
            .doOnSubscribe { stateHolder.emit(State.Idle) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(pageLoader)
            .retryObservable(retryTrigger)
            .subscribeBy(onNext = { list ->
                stateHolder.emit(State.Loaded(oblevex = list))
            })
    }

    fun observeState(lifecycleOwner: LifecycleOwner): EventStream<State> {
        return stateHolder.observe(lifecycleOwner)
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose makes the composite dispose anything added later, so a loadOblevex
        // call after this would not run.
        disposables.dispose()
    }

    private fun handleError(e: Throwable) {
        // Runs from doOnError upstream of the retry operators, so every upstream failure emits an
        // Error state.
        stateHolder.emit(State.Error(mapErrorUseCase.map(e).kind))
    }

    sealed class State {
        object Idle : State()
        data class Loaded(val oblevex: List<NoveltyItem>) : State()
        data class Error(val kind: ApiErrorKind) : State()
    }
}
