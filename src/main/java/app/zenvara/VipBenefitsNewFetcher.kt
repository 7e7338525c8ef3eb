package app.zenvara

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * The benefits list of the loyalty-management programme (used when the site preferences enable
 * it), from its own content entry; the built-in list when the load fails or is empty.
 */
class VipBenefitsNewFetcher(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper,
) {
    fun fetchNewBenefits(): Single<List<ZenvaRaBenefit>> = fetchZenvaRaBenefits(api, apiContentMapper, NEW_BENEFITS_CONTENT_ID)

    private companion object {
        const val NEW_BENEFITS_CONTENT_ID = "mobile-loyalty-benefits_v2"
    }
}
