package shipping

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult

internal class PartialOrderConsentRepository(private val api: ApiService) {

    fun fetchPartialOrderConsent(): q_2<String> =
        api.getContentByKey(apiContentKey = "mobile-partial-order-consent_v2")
            .v(::extractBody)
            .H(a_2.b())

    /**
     * Throws if data is empty or the first body is null.
     */
    private fun extractBody(content: ApiContentResult): String = content.data.first().body!!
}
