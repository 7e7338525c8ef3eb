/*
 * Searches FAQ content for fdid, query and languageTag and maps the response to articles. The
 * subscription runs on the io scheduler, and callers pick the result thread with observeOn.
 */
package app.faq.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.data.entities.ApiFaqSearchResponse
import pl.normerix.app.data.entities.toFaqArticles

class FaqSearchRepository(private val api: ApiService) {
    fun search(fdid: String, query: String, languageTag: String) =
        api.searchContent(fdid, query, languageTag)
            .map(ApiFaqSearchResponse::toFaqArticles)
            .subscribeOn(Schedulers.io())
}
