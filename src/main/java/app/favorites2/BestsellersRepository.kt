/*
 * Loads bestseller products by fetching the bestsellers content entry, mapping it to segmented
 * content, and picking the segment active at the given time for the customer's segments. The
 * chosen segment then builds its products either from an explicit product list or from a
 * recommender.
 */
package app.favorites2

import app.recommendations.RecommendationsRepository
import api2.ApiService
import api2.RecommendationsApi
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiBestsellers
import pl.normerix.app.data.entities.ApiContentSegments
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.selectSegment
import pl.normerix.app.data.market.Market

class BestsellersRepository(
    private val hebeApi: ApiService,
    private val cQuotientApi: RecommendationsApi,
    private val apiContentMapper: ApiContentMapper,
    private val accountManager: AccountPrefs,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val appStorage: AppStorage
) {
    /**
     * Only the first data element is used, and an empty list makes first() throw, which becomes an
     * error of the Single. currentTime can be passed to select the segment for another instant.
     */
    fun loadBestsellers(currentTime: Instant = Instant.now()) =
        hebeApi.getContent("mobile-bestsellers")
            .map { it.data.first() }
            .map { Optional(apiContentMapper.toApiBestsellersContentSegments(it)) }
            .map { segments -> segments.value.selectSegment(currentTime) }
            .flatMap { it.value?.transformBestsellersResult() ?: Single.error(IllegalStateException()) }
            .subscribeOn(Schedulers.io())

    /**
     * A null receiver gives an empty Optional. A selected segment that is not ApiBestsellers makes
     * the cast throw ClassCastException.
     */
    private fun ApiContentSegments<*>?.selectSegment(instant: Instant): Optional<ApiBestsellers?> =
            (this?.let { selectSegment(it, instant, accountManager.customerSegments) } as ApiBestsellers?).let(::Optional)

    /**
     * An explicit product list takes priority over a recommender, and when neither is present the
     * Single fails. Market.valueOf throws IllegalArgumentException for a stored name that matches
     * no constant.
     */
    private fun ApiBestsellers.transformBestsellersResult() = if (!products.isNullOrEmpty()) {
        transform(
            hebeApi,
            sitePreferencesStorage,
            accountManager,
            getPlacementRecommendationsUseCase,
            Market.valueOf(appStorage.market)
        )
    } else if (!recommender.isNullOrBlank()) {
        transform(cQuotientApi, hebeApi, sitePreferencesStorage, accountManager, Market.valueOf(appStorage.market))
    } else {
        Single.error(IllegalStateException())
    }

}
