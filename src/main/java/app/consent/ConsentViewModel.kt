package app.consent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable

/**
 * Activity-wide signal that the user's consents or account data changed (the change-email and
 * change-phone sheets post it on success). Like every EventRelay it hands the
 * latest signal to each new observer, and it starts with one, so a screen that reloads its data on
 * this signal loads once when it starts observing.
 */
class ConsentViewModel : ViewModel() {

    private val consentChanges = EventRelay<Unit>().apply { emit(Unit) }

    fun observeConsent(owner: LifecycleOwner): Flowable<Unit> = consentChanges.observe(owner)

    /** Tells the observers (the profile data screen reloads the customer) that the customer changed. */
    fun notifyCustomerChanged() = consentChanges.emit(Unit)
}
