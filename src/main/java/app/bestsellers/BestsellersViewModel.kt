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

class BestsellersViewModel(
    private val getBestsellersUseCase: BestsellersRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    private var disposable: ob.b_2? = null
    private val events = v5.c_2<BestsellersState>()
    private val publishProcessor = Jb.b_2.x0<Unit>()
    private val errorForwarder = RetryForwarder(publishProcessor)

    fun loadBestsellers() {
        // errorForwarder and retryObservable share publishProcessor, so signals the forwarder
        // passes on from retrySubject reach the retry step of this chain.
        disposable = getBestsellersUseCase.loadBestsellers()
            .i { events.c(BestsellersState.Loading) }
            .h(::handleError)
            .observeServiceOfflineObservable(errorForwarder)
            .retryObservable(publishProcessor)
            .a0(::handleSuccess)
    }

    /**
     * Raw throwables never reach observers; they are mapped to an ApiErrorKind first.
     */
    private fun handleError(throwable: Throwable) {
        val errorKind = mapErrorUseCase.map(throwable)
        events.c(BestsellersState.Error(errorKind.kind))
    }

    /**
     * An empty product list is reported as Empty, never as Success with no products.
     */
    private fun handleSuccess(bestsellers: Bestsellers) {
        val newState = if (bestsellers.products.isNotEmpty()) {
            BestsellersState.Success(bestsellers)
        } else {
            BestsellersState.Empty
        }
        events.c(newState)
    }

    /**
     * Observers receive states tied to the given LifecycleOwner.
     */
    fun observeState(lifecycleOwner: LifecycleOwner): kb.e_2<BestsellersState> = events.b(lifecycleOwner)

    sealed class BestsellersState {
        object Loading : BestsellersState()
        data class Success(val bestsellers: Bestsellers) : BestsellersState()
        object Empty : BestsellersState()
        data class Error(val kind: ApiErrorKind) : BestsellersState()
    }
}
