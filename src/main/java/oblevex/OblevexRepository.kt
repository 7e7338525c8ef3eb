/*
 * Loads the mobile-oblevex content asset, picks the segment that applies at the server time for
 * the customer's segments, and expands it into NoveltyItems. getOblevex chains withServerTime,
 * toOptionalOblevex and transformOblevex on the io scheduler. A missing data entry and a segment
 * that cannot be selected both end the Single with an IllegalStateException.
 */
package oblevex

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.ApiContentSegments
import pl.normerix.app.data.entities.ApiOblevex
import pl.normerix.app.data.entities.NoveltyItem
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.selectSegment
import pl.normerix.app.data.entities.withServerTime
import pl.normerix.app.data.market.Market

class OblevexRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper,
    private val accountManager: AccountPrefs,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val appStorage: AppStorage
) {

    /**
     * Pairs the mobile-oblevex asset with server time, picks the segment for that time and the
     * customer's segments, then expands it into items.
     */
    fun getOblevex(): Single<List<NoveltyItem>> = api.getContentListResponse("mobile-oblevex")
        .withServerTime()
        .map { it.toOptionalOblevex() }
        .flatMap(::transformOblevex)
        .subscribeOn(Schedulers.io())

    /**
     * Uses only the first data entry. A null result, null data or an empty list throws inside the
     * map in getOblevex, and that throw becomes an error of the Single.
     */
    private fun Pair<Instant, ApiContentResult?>.toOptionalOblevex(): Optional<ApiOblevex?> =
        second?.data?.firstOrNull()?.let {
            // Here first is the Instant paired by withServerTime, so segment choice follows the
            // server clock.
            selectOblevexSegment(apiContentMapper.toApiOblevexContentSegments(it), first)
        }
            ?: error("mobile-oblevex content asset data is null")

    /**
     * The transform arguments, Market.valueOf included, are evaluated only when the Optional holds
     * a value; an empty Optional goes straight to Single.error.
     */
    private fun transformOblevex(apiOblevex: Optional<ApiOblevex?>): Single<List<NoveltyItem>> =
        apiOblevex.value?.transform(
            api,
            sitePreferencesStorage,
            accountManager,
            getPlacementRecommendationsUseCase,
            Market.valueOf(appStorage.market)
        )
            ?: Single.error(IllegalStateException("mobile-oblevex cannot select segment"))


    /**
     * Null segments give an empty Optional. The cast throws ClassCastException if the selected
     * segment is not ApiOblevex.
     */
    private fun selectOblevexSegment(segments: ApiContentSegments<List<NoveltyItem>>?, instant: Instant): Optional<ApiOblevex?> =
        Optional(
            segments?.selectSegment(
                instant,
                accountManager.customerSegments
            ) as ApiOblevex?
        )
}
