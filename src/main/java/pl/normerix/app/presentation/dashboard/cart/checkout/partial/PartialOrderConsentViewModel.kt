/*
 * Loads the partial-order consent text as soon as the view model is created and reports each stage
 * of the request as a ConsentEvent pushed into an event relay. A loading event is sent when the
 * request is subscribed, and the error or loaded text follows. Screens read these events through
 * observeLifecycle.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.SupplementText
import app.data.repository.SupplementTextRepository

class PartialOrderConsentViewModel(private val getSupplementText: SupplementTextRepository) :
    ViewModel() {
    sealed interface ConsentEvent {
        object LoadingEvent : ConsentEvent
        object ErrorEvent : ConsentEvent
        data class Success(val text: SupplementText) : ConsentEvent
    }

    private val disposables = CompositeDisposable()

    /**
     * This relay is the only path from the request handlers below to the UI.
     */
    private val events = EventRelay<ConsentEvent>()

    init {
        // The request is added to disposables so that onCleared can cancel it if it is still
        // running.
        disposables.add(
            getSupplementText.fetchSupplementText(
                    "mobile-partial-order-consent",
                    "mobile-partial-order-consent-error"
                )
                    .doOnSubscribe(::onLoadingStarted).subscribeBy(
                ::onConsentError,
                ::onConsentLoaded
            )
        )
    }

    /**
     * This runs on subscription inside init, so LoadingEvent is emitted during construction,
     * before any result.
     */
    private fun onLoadingStarted(disposable: Disposable) {
        events.emit(ConsentEvent.LoadingEvent)
    }

    /**
     * The throwable's details are dropped, so the UI only learns that loading failed.
     */
    private fun onConsentError(throwable: Throwable) {
        events.emit(ConsentEvent.ErrorEvent)
    }

    private fun onConsentLoaded(text: SupplementText) {
        events.emit(ConsentEvent.Success(text))
    }

    fun observeLifecycle(lifecycleOwner: LifecycleOwner): Flowable<ConsentEvent> =
        events.observe(lifecycleOwner)

    /**
     * Clearing the disposables cancels a pending request, so no handler emits after the view model
     * is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
