/*
 * Loads the partial-order consent text from the content API on the io scheduler and returns only
 * its body.
 */
package app.data.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult

class ConsentTextRepository(
    private val api: ApiService
) {
    //<editor-fold desc="Consents">
    fun fetchConsentText(): Single<String> {
        return api.getContent("mobile-partial-order-consent_v2")
            .subscribeOn(Schedulers.io())
            .map(::extractBody)
    }


    /**
     * Takes the body of the first content entry. An empty data list or a null body throws inside
     * map, so the Single ends in an error.
     */
    private fun extractBody(apiContent: ApiContentResult) = apiContent.data.first().body!!
    //</editor-fold>
}
