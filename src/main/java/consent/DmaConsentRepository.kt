package consent

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.DMAContent
import pl.normerix.app.data.entities.contents.ApiContentMapper

class DmaConsentRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
) {

    fun load(): q_2<DMAContent?> =
        getDmaConsent()
            .H(a_2.b())
            .v { apiContentMapper.toDMAContent(it.data.first()) }
            .v { it }
            .z { null }

    private fun getDmaConsent(): q_2<ApiContentResult> {
        return api.getContent("mobile-dma-consent")
    }
}
