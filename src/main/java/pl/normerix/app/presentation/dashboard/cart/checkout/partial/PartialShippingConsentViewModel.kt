/*
 * Fetches the consent text once, when the view model is built, and sends the result through an
 * EventRelay. Loading can therefore be sent before any view subscribes. The sheet subscribes
 * through observeState, using its lifecycle owner.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.SupplementText
import events.EventRelay
import app.data.repository.SupplementTextRepository

/**
 * Loads the partial order consent text and publishes its loading, failure and success states.
 */
class PartialShippingConsentViewModel(
    getSupplementTextUseCase: SupplementTextRepository,
) : ViewModel() {

    private val stateRelay = EventRelay<ConsentState>()
    private val disposables = CompositeDisposable()

    /**
     * LoadingState is sent on subscription. After that, an error sends FailureState and a result
     * sends SuccessState carrying the text. The two string keys are passed straight to
     * fetchSupplementText.
     */
    init {
        disposables.add(
            getSupplementTextUseCase.fetchSupplementText(
                "mobile-partial-order-consent",
                "mobile-partial-order-consent-description_v2",
            )
                .doOnSubscribe { stateRelay.send(ConsentState.LoadingState) }
                .subscribeBy(
                    { stateRelay.send(ConsentState.FailureState) },
                    { content: SupplementText -> stateRelay.send(ConsentState.SuccessState(content)) },
                )
        )
    }

    fun observeState(lifecycleOwner: LifecycleOwner): io.reactivex.rxjava3.core.Flowable<ConsentState> {
        return stateRelay.observe(lifecycleOwner)
    }

    /**
     * Clearing drops the subscription, so a fetch still running sends no state once the view model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
