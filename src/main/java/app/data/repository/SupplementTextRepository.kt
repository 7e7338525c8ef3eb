package app.data.repository

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.SupplementText

class SupplementTextRepository(
    private val api: ApiService
) {
    //<editor-fold desc="Supplements">
    fun fetchSupplementText(
        headerId: String,
        bodyId: String
    ): q_2<SupplementText> {
        // Both ids go in one request as a comma-separated list, so the order of returned items
        // does not matter.
        return api.getContent("$headerId,$bodyId")
            .H(a_2.b())
            .v { content -> findSupplementText(headerId, bodyId, content) }
    }

    private fun findSupplementText(
        headerId: String,
        bodyId: String,
        content: ApiContentResult
    ): SupplementText {
        // If an id is not in the response, that part is null instead of failing.
        val header = content.data.firstOrNull { it.id == headerId }?.body
        val body = content.data.firstOrNull { it.id == bodyId }?.body
        return SupplementText(header, body)
    }
    //</editor-fold>
}
