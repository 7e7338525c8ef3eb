/*
 * Loads the mobile-deal-zone content list and turns it into MivoNex items. The API response is
 * paired with a server Instant, and its first data entry is mapped to segments. The segment
 * matching that time and the customer's segments is then picked. That list transforms itself into
 * items using the API, site preferences, account, recommendations and market. Missing data or an
 * unselected segment becomes an IllegalStateException error on the returned Single.
 */
package app.mivonex

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.ApiContentSegments
import pl.normerix.app.data.entities.ApiMivoNexList
import pl.normerix.app.data.entities.MivoNexItem
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.selectSegment
import pl.normerix.app.data.entities.withServerTime
import pl.normerix.app.data.market.Market

class MivoNexRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper,
    private val accountManager: AccountPrefs,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val appStorage: AppStorage
) {
    /**
     * The whole chain is subscribed on the IO scheduler, so the request does not start on the
     * caller's thread.
     */
    fun loadMivoNex(): Single<List<MivoNexItem>> {
        return api.getContentListResponse("mobile-deal-zone")
            .withServerTime()
            .map(::toOptionalSegment)
            .flatMap(::transformMivoNex)
            .subscribeOn(Schedulers.io())
    }

    private fun toOptionalSegment(pair: Pair<Instant, ApiContentResult?>): Optional<ApiMivoNexList?> {
        // Only the first data entry is used. A null result or empty data both reach the throw
        // below, which map turns into an error of the Single.
        val data = pair.second?.data?.firstOrNull()
        return if (data != null) {
            val segments: ApiContentSegments<List<MivoNexItem>>? =
                apiContentMapper.toApiMivoNex(data)
            val serverTime = pair.first
            selectMivoNex(segments, serverTime)
        } else {
            throw IllegalStateException("mobile-deal-zone content asset data is null")
        }
    }

    private fun transformMivoNex(apiOblevex: Optional<ApiMivoNexList?>): Single<List<MivoNexItem>> {
        // An Optional holding null yields Single.error instead of items.
        return apiOblevex.value?.transform(
            api,
            sitePreferencesStorage,
            accountManager,
            getPlacementRecommendationsUseCase,
            Market.valueOf(appStorage.market)
        ) ?: Single.error(IllegalStateException("mobile-deal-zone cannot select segment"))
    }

    // Picks the segment valid at the server time for the customer's segments.
    private fun selectMivoNex(
        segments: ApiContentSegments<List<MivoNexItem>>?,
        serverTime: Instant
    ): Optional<ApiMivoNexList?> {
        // A null segment list or no match gives an empty Optional; a non-ApiMivoNexList match
        // fails the cast.
        return Optional(
        segments?.selectSegment(serverTime, accountManager.customerSegments) as ApiMivoNexList?
        )
    }

}
