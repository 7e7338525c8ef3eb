package app.marketing

import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.Customer

/**
 * Tells Marketing Cloud who the customer is on login and that nobody is on logout.
 */
interface SfmcEventSender {

    fun sendMcLoginEvent(customer: Customer?): Completable

    fun sendMcLogoutEvent(customer: Customer?): Completable
}
