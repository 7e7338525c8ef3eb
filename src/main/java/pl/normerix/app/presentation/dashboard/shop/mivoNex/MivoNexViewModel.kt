/*
 * Loads items from the repository and publishes them as Loading, Success or Error states through a
 * relay that the fragment observes. A first load starts in init, and every later loadItems call
 * adds another subscription to the composite. A call made while a load is still running therefore
 * runs alongside it. The same eventSubject goes wrapped to the offline handler and bare to
 * retryObservable, which links those two extension calls.
 */
package pl.normerix.app.presentation.dashboard.shop.mivoNex

import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.mivonex.MivoNexRepository
import app.errors.ErrorMapper
import events.EventRelay
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.MivoNexItem
import app.retry.RetryForwarder

class MivoNexViewModel(
    private val mivoNexUseCase: MivoNexRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private val stateRelay = EventRelay<MivoNexState>()
    private val eventSubject = PublishSubject.create<Unit>()
    private val subjectWrapper = RetryForwarder(eventSubject)
    private val disposables = CompositeDisposable()

    /**
     * Success carries the loaded list; Error keeps only the mapped error kind, not the original
     * throwable.
     */
    sealed interface MivoNexState {

        data class Success(val state: List<MivoNexItem>) : MivoNexState
        data class Error(val error: ApiErrorKind) : MivoNexState
        object Loading : MivoNexState
    }

    init {
        loadItems()
    }

    fun loadItems() {
        // doOnSubscribe and doOnError sit above the offline and retry operators, so they react to
        // the repository subscription and its error before those operators see it.
        disposables += mivoNexUseCase.loadMivoNex()
            .doOnSubscribe { stateRelay.accept(MivoNexState.Loading) }
            .doOnError { stateRelay.accept(MivoNexState.Error(mapErrorUseCase(it).kind)) }
            .observeServiceOfflineObservable(subjectWrapper)
            .retryObservable(eventSubject)
            .subscribeBy { stateRelay.accept(MivoNexState.Success(it)) }
    }

    fun observeState(lifecycleOwner: LifecycleOwner) =
        stateRelay
            .observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposables.cancelIfActive()
    }
}
