package consent

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.DMAContent
import pl.normerix.app.data.entities.contents.ApiContentMapper

class DmaConsentRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
) {

    fun load(): Single<DMAContent?> =
        getDmaConsent()
            .subscribeOn(Schedulers.io())
            .map { apiContentMapper.toDMAContent(it.data.first()) }
            .map { it }
            .onErrorReturn { null }

    private fun getDmaConsent(): Single<ApiContentResult> {
        return api.getContent("mobile-dma-consent")
    }
}
