/*
 * Loads the partial-order consent text from the content API under a fixed key and returns it as a
 * Single subscribed on the io scheduler.
 */
package shipping

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiContentResult

class PartialOrderConsentRepository(private val api: ApiService) {

    fun fetchPartialOrderConsent(): Single<String> =
        api.getContentByKey(apiContentKey = "mobile-partial-order-consent_v2")
            .map(::extractBody)
            .subscribeOn(Schedulers.io())

    /**
     * Throws if data is empty or its first body is null; inside map this fails the Single.
     */
    private fun extractBody(content: ApiContentResult): String = content.data.first().body!!
}
