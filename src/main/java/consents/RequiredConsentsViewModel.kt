package consents

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.customer2.CustomerSynchronizer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.OneShotEventRelay
import pl.normerix.app.data.entities.Customer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RequiredConsentsViewModel(
    private val getCustomerUseCase: CustomerSynchronizer,
) : ViewModel() {

    sealed class ViewEvent {
        data class ShowConsents(val customer: Customer) : ViewEvent()
        /** No gate is needed: the customer has the consent, or could not be loaded. */
        object NoConsents : ViewEvent()
    }

    private val eventHelper = OneShotEventRelay<ViewEvent>()

    private val disposables = CompositeDisposable()

    /**
     * Emits one answer per load: ShowConsents when the consent is missing, else NoConsents (a failed load too).
     */
    fun loadCustomer(market: String) {
        // The result is observed on the main thread, so the event is sent from there.
        disposables += getCustomerUseCase.loadCustomerSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // Errors are ignored
                    eventHelper.send(ViewEvent.NoConsents)
                },
                {
                    // Consents are shown unless the customer already accepted them for this market
                    if (it.marketingTceConsent?.contains(market.lowercase()) != true) {
                        // The market is lowercased before matching, and a null consent list counts
                        // as not accepted.
                        eventHelper.send(ViewEvent.ShowConsents(it))
                    } else {
                        eventHelper.send(ViewEvent.NoConsents)
                    }
                }
            )
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner): Flowable<ViewEvent> {
        return eventHelper.observe(lifecycleOwner)
    }

    /**
     * Clearing disposes a pending load so no event is sent after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
