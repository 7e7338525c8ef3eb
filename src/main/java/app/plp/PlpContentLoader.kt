/*
 * Fetches one named content block from the API and maps the first entry of its data into a
 * PlpContent, with the request subscribed on the IO scheduler.
 */
package app.plp

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.contents.ApiContentMapper

class PlpContentLoader(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
) {
    fun loadRiskReducers(): Single<PlpContent> =
        api.getContent(CONTENT_REDUCERS)
            .map(::mapContent)
            .subscribeOn(Schedulers.io())

    private fun mapContent(result: ApiContentResult): PlpContent =
        apiContentMapper.toPlpContent(result.data.first())

    private companion object {
        private const val CONTENT_REDUCERS = "mobile-plp-riskreducers"
    }
}
