package app.plp

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.contents.ApiContentMapper

class PlpContentLoader(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
) {
    fun loadRiskReducers(): q_2<PlpContent> =
        api.getContent(CONTENT_REDUCERS)
            .v(::mapContent)
            .H(a_2.b())

    /**
     * Only the first data entry is mapped; first() throws NoSuchElementException when data is
     * empty.
     */
    private fun mapContent(result: ApiContentResult): PlpContent =
        apiContentMapper.toPlpContent(result.data.first())

    private companion object {
        private const val CONTENT_REDUCERS = "mobile-plp-riskreducers"
    }
}
