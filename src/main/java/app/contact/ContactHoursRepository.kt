/*
 * Fetches both contact-hour texts with one content request on the IO scheduler, then picks each
 * text out of the result by its id. An id missing from the response leaves that field null instead
 * of failing the Single.
 */
package app.contact

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.ContactHours

class ContactHoursRepository(private val api: ApiService) {

    fun fetchContactHours(): Single<ContactHours> {
        return api.getContent("mobile-hotline-hours,mobile-chat-hours")
            .subscribeOn(Schedulers.io())
            .map { it.toContactHours() }
    }

    private fun ApiContentResult.toContactHours() = ContactHours(
        hotlineHours = getContactHours(this, "mobile-hotline-hours"),
        chatHours = getContactHours(this, "mobile-chat-hours"),
    )

    private fun getContactHours(apiContent: ApiContentResult, id: String): String? {
        // If several entries share the id, the first one wins.
        return apiContent.data.firstOrNull { it.id == id }?.body
    }
}
