package app.marketing

import Lb.a_2
import app.push.MarketingCloudPushHelper
import app.util.UuidProvider
import kb.b_2
import pl.normerix.app.data.entities.Customer

open class SfmcCustomerEvents(
    private val sfmcSdk: MarketingCloudPushHelper,
    private val uuidProvider: UuidProvider
) : SfmcEventSender {

    /**
     * The customer argument is not used on logout.
     */
    override fun sendMcLogoutEvent2(customer: Customer?): b_2 =
        buildMcLogoutEvent()

    override fun sendMcLoginEvent2(customer: Customer?): b_2 =
        buildMcLoginEvent(customer)

    /**
     * A null customer sends null to both setters.
     */
    private fun buildMcLoginEvent(customer: Customer?): b_2 =
        b_2.u(
            sfmcSdk.setProfileId(customer?.cloudRecordId),
            sfmcSdk.setPiIdentifier(customer?.cloudRecordId)
        ).C(a_2.b()).w()

    /**
     * Logout replaces the profile id with a fresh uuidProvider value and clears the PI identifier.
     */
    private fun buildMcLogoutEvent(): b_2 =
        b_2.u(
            sfmcSdk.setProfileId(uuidProvider().toString()),
            sfmcSdk.setPiIdentifier(null)
        ).C(a_2.b()).w()

}
