/*
 * Builds Marketing Cloud identity updates for login and logout as Completables that callers
 * subscribe to. Each update merges two SDK calls, runs on the io scheduler and turns errors into
 * completion.
 */
package app.marketing

import app.push.MarketingCloudPushHelper
import app.util.UuidProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Customer

open class SfmcCustomerEvents(
    private val sfmcSdk: MarketingCloudPushHelper,
    private val uuidProvider: UuidProvider
) : SfmcEventSender {

    override fun sendMcLogoutEvent(customer: Customer?): Completable =
        buildMcLogoutEvent()

    override fun sendMcLoginEvent(customer: Customer?): Completable =
        buildMcLoginEvent(customer)

    /**
     * Sets both identifiers to the customer's cloudRecordId, or to null when the customer is null.
     */
    private fun buildMcLoginEvent(customer: Customer?): Completable =
        Completable.mergeArray(
            sfmcSdk.setProfileId(customer?.cloudRecordId),
            sfmcSdk.setPiIdentifier(customer?.cloudRecordId)
        ).subscribeOn(Schedulers.io()).onErrorComplete()

    /**
     * uuidProvider is invoked here, when sendMcLogoutEvent is called, not on subscribe, and its
     * value becomes a fresh profile id while the PI identifier is cleared.
     */
    private fun buildMcLogoutEvent(): Completable =
        Completable.mergeArray(
            sfmcSdk.setProfileId(uuidProvider().toString()),
            sfmcSdk.setPiIdentifier(null)
        ).subscribeOn(Schedulers.io()).onErrorComplete()

}
