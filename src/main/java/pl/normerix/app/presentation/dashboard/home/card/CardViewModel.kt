/*
 * Builds the home card's UI state. refresh checks whether the user is a guest, then either loads
 * the customer or, on the loyalty path, syncs it, and maps the result to a CardState. Every state,
 * including mapped errors, goes into one relay that observe exposes to a lifecycle owner. Only the
 * latest refresh subscription is kept, and retrySignal is shared by both retry wrappers so they
 * act on the same chain.
 */
package pl.normerix.app.presentation.dashboard.home.card

import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.auth.GuestChecker
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.retry.RetryForwarder
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.LoyaltyTier
import events.EventRelay

class CardViewModel(
    private val checkSignedInStateUseCase: GuestChecker,
    private val getCustomerUseCase: CustomerSynchronizer,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    /**
     * Single output channel: refresh results, the loyalty Loading state and errors all arrive here
     * in the order they are accepted.
     */
    private val stateRelay = EventRelay<CardState>()

    private var disposable: Disposable? = null

    /**
     * The same subject backs both retry wrappers applied in refresh.
     */
    private val retrySignal = BehaviorSubject.create<Unit>()

    private val retryTransformer = RetryForwarder(retrySignal)

    sealed class CardState {
        data object Loading : CardState()
        data class CardDetails(
            val cardNumber: String,
            val loyaltyTier: LoyaltyTier
        ) : CardState()
        data class Error(val kind: ApiErrorKind) : CardState()
        data object Guest : CardState()
    }

    /**
     * Cancelling first stops two calls from feeding the relay at once, so the last call wins. A
     * guest result takes priority over the loyalty flag.
     */
    fun refresh(loyalty: Boolean = false) {
        disposable.cancelIfActive()
        val source = checkSignedInStateUseCase.observeGuest()
            .flatMap { isGuest ->
                when {
                    isGuest -> Single.just(CardState.Guest)
                    loyalty -> fetchLoyaltyCardState()
                    else -> fetchCardState()
                }
            }
            .doOnError(::handleError)
        disposable = source.observeServiceOfflineObservable(retryTransformer).retryObservable(retrySignal)
            .subscribe(::handleSuccess)
    }

    /**
     * A null or empty cardId gives an Error of DEFAULT kind rather than a failure, and a missing
     * tier becomes UNKNOWN. For example, cardId "123" with no tier gives CardDetails("123",
     * UNKNOWN).
     */
    private fun fetchCardState(): Single<CardState> =
        getCustomerUseCase.loadCustomerSingle()
            .map { customer ->
                if (customer.cardId.isNullOrEmpty()) {
                    CardState.Error(ApiErrorKind.DEFAULT(""))
                } else {
                    CardState.CardDetails(
                        cardNumber = customer.cardId,
                        loyaltyTier = customer.loyaltyStatusTier
                            ?: LoyaltyTier.UNKNOWN
                    )
                }
            }

    private fun fetchLoyaltyCardState(): Single<CardState> {
        // Emitted inside flatMap after the guest check, so the UI shows Loading before the sync
        // starts; the plain path emits no Loading.
        stateRelay.accept(CardState.Loading)
        return getCustomerUseCase.syncCustomer()
            .map { customer ->
                if (customer.cardId.isNullOrEmpty()) {
                    CardState.Error(ApiErrorKind.DEFAULT(""))
                } else {
                    CardState.CardDetails(
                        cardNumber = customer.cardId,
                        loyaltyTier = customer.loyaltyStatusTier
                            ?: LoyaltyTier.UNKNOWN
                    )
                }
            }
    }

    private fun handleSuccess(state: CardState) {
        stateRelay.accept(state)
    }

    private fun handleError(e: Throwable) {
        val error = mapErrorUseCase.map(e)
        stateRelay.accept(
            CardState.Error(
                kind = error.kind
            )
        )
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<CardState> {
        return stateRelay.observe(lifecycleOwner)
    }
}
