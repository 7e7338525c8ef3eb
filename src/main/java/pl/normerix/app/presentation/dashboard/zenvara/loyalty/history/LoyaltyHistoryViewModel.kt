/*
 * Loads the loyalty transaction history and publishes loading, error and success states through an
 * event relay that a view observes by lifecycle. Construction starts the first load, and
 * loadHistory may be called again to replace the held subscription. onCleared releases that
 * subscription. Failures are mapped to an error kind for the view and reported to the tracker,
 * while successful lists drop hidden entries.
 */
package pl.normerix.app.presentation.dashboard.zenvara.loyalty.history

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.jalranix.LoyaltyTransactionsRepository
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.sentry.SentryTracker.SentryErrorEvent
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryState.LoyaltyHistoryError
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryState.LoyaltyHistoryLoading
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryState.LoyaltyHistorySuccess
import events.EventRelay

class LoyaltyHistoryViewModel(
    private val getLoyaltyHistoryUseCase: LoyaltyTransactionsRepository,
    private val mapErrorUseCase: ErrorMapper,
    private val sentryTracker: SentryTracker,
) : ViewModel() {
    /**
     * The single subscription this model keeps: it is passed to cancelIfActive before each reload
     * overwrites it and again when the model is cleared.
     */
    private var disposable: Disposable? = null
    private val events = EventRelay<LoyaltyHistoryState>()

    init {
        loadHistory()
    }

    fun loadHistory() {
        cancelIfActive(disposable)
        // Loading is posted from doOnSubscribe, so observers see it before any result. On failure
        // the raw throwable goes to the tracker, and only the mapped kind reaches the view.
        disposable = getLoyaltyHistoryUseCase.getTransactionHistoryV2()
            .doOnSubscribe { events.post(LoyaltyHistoryLoading) }
            .subscribeBy(
                onError = {
                    val error = mapErrorUseCase.map(it)
                    sentryTracker.logStandardEvent(SentryErrorEvent.DIAMONDS_HISTORY_DISPLAY, it)
                    events.post(LoyaltyHistoryError(error.kind))
                },
                onSuccess = {
                    // Hidden transactions are not shown in the history.
                    events.post(
                        LoyaltyHistorySuccess(
                            it.filterNot { transaction -> transaction.hideTransaction },
                        ),
                    )
                },
            )
    }

    fun observe(lifecycleOwner: LifecycleOwner) =
        events.observe(lifecycleOwner)

    override fun onCleared() {
        cancelIfActive(disposable)
        super.onCleared()
    }
}
