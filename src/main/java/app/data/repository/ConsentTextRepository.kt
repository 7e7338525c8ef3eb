package app.data.repository

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult

class ConsentTextRepository(
    private val api: ApiService
) {
    //<editor-fold desc="Consents">
    fun fetchConsentText(): q_2<String> {
        return api.getContent("mobile-partial-order-consent_v2")
            .H(a_2.b())
            .v(::extractBody)
    }


    /**
     * Throws if the response has no items or the first item's body is null.
     */
    private fun extractBody(apiContent: ApiContentResult) = apiContent.data.first().body!!
    //</editor-fold>
}
