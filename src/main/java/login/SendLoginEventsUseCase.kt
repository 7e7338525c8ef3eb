package login

import analytics.InsiderTracker
import app.session.AppSessionConfigProvider
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.Customer

/** Tells Insider who signed in (or that nobody is signed in any more). */
class SendLoginEventsUseCase(
    private val insiderTracker: InsiderTracker,
    private val config: AppSessionConfigProvider,
) {
    fun sendLoginEvents(customer: Customer): Completable = Completable.fromAction {
        insiderTracker.loginWithCustomer(customer, config.getConfig())
    }

    /** A guest (no customer) was never signed in to Insider, so nothing is sent for one. */
    fun sendLogoutEvents(customer: Customer?): Completable = Completable.fromAction {
        if (customer != null) insiderTracker.logout()
    }
}
