package app.zenvara

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.zenvaRaBenefits

/**
 * The loyalty club's benefits list from the content service. The screens have no error state, so
 * a failed or empty load gives the built-in list.
 */
class VipBenefitsFetcher(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper,
) {
    fun fetchBenefits(): Single<List<ZenvaRaBenefit>> = fetchZenvaRaBenefits(api, apiContentMapper, BENEFITS_CONTENT_ID)

    private companion object {
        const val BENEFITS_CONTENT_ID = "mobile-loyalty-benefits"
    }
}

/** Loads the benefits content [contentId] and maps each entry; the built-in list when there is none. */
internal fun fetchZenvaRaBenefits(api: ApiService, apiContentMapper: ApiContentMapper, contentId: String): Single<List<ZenvaRaBenefit>> =
    api.getContent(contentId)
        .subscribeOn(Schedulers.io())
        .map { result ->
            result.data.firstOrNull()?.let(apiContentMapper::toZenvaRaBenefits).orEmpty().map {
                ZenvaRaBenefit(name = it.benefits, isAvailableForZenvaRa = it.zenvaRa, isAvailableForVip = it.VIP)
            }.ifEmpty { zenvaRaBenefits }
        }
        .onErrorReturnItem(zenvaRaBenefits)
