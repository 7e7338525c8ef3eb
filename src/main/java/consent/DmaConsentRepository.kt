package consent

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.DMAContent
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.contents.ApiContentMapper

class DmaConsentRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
) {

    fun load(): Single<Optional<DMAContent?>> =
        // Rx streams hold no null: the content, or null when it is missing or fails, comes wrapped.
        getDmaConsent()
            .subscribeOn(Schedulers.io())
            .map { Optional(apiContentMapper.toDMAContent(it.data.first())) }
            .map { it }
            .onErrorReturn { Optional(null) }

    private fun getDmaConsent(): Single<ApiContentResult> {
        return api.getContent("mobile-dma-consent")
    }
}
