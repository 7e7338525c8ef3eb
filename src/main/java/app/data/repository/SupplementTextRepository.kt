/*
 * Fetches a header and a body text in one content request and pairs them by id into a
 * SupplementText. The request runs on the io scheduler.
 */
package app.data.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.SupplementText

class SupplementTextRepository(
    private val api: ApiService
) {
    //<editor-fold desc="Supplements">
    fun fetchSupplementText(
        headerId: String,
        bodyId: String
    ): Single<SupplementText> {
        // Both ids are joined with a comma, so one call returns both entries.
        return api.getContent("$headerId,$bodyId")
            .subscribeOn(Schedulers.io())
            .map { content -> findSupplementText(headerId, bodyId, content) }
    }

    private fun findSupplementText(
        headerId: String,
        bodyId: String,
        content: ApiContentResult
    ): SupplementText {
        // Entries are matched by id, not by position. An id missing from the response gives a null
        // header or body instead of an error.
        val header = content.data.firstOrNull { it.id == headerId }?.body
        val body = content.data.firstOrNull { it.id == bodyId }?.body
        return SupplementText(header, body)
    }
    //</editor-fold>
}
