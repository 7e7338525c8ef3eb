package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import io.reactivex.rxjava3.core.Maybe
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

/**
 * Picks the segment shown at [instant]: one whose date range holds it (an open end has no bound)
 * and whose customer segments are empty or shared with [customerSegments]; of those, the lowest
 * rank wins (no rank comes last). Null when none fits.
 */
fun selectSegment(
    segments: ApiContentSegments<*>,
    instant: Instant,
    customerSegments: Set<String>?,
): ApiContentSegment<*>? = segments.contentSegments
    .filter { it.fromDate?.isAfter(instant) != true && it.toDate?.isBefore(instant) != true }
    .filter { segment -> segment.segments.isNullOrEmpty() || segment.segments!!.any { customerSegments.orEmpty().contains(it) } }
    .minByOrNull { it.rank ?: Int.MAX_VALUE }

fun <T : Any> ApiContentSegments<T>.selectSegment(instant: Instant, customerSegments: Set<String>?): ApiContentSegment<T>? =
    @Suppress("UNCHECKED_CAST")
    (selectSegment(this, instant, customerSegments) as ApiContentSegment<T>?)

/**
 * The slot's selected segment turned into its home section; empty when no segment was selected or
 * the segment's body is not a home section.
 */
fun toHomePageContent(
    apiContentSegment: ApiContentSegment<out HomePageContentBody>?,
    slotId: String,
    interestingOneId: String?,
    api: ApiService,
    sitePreferencesRepository: SitePreferencesRepository,
    accountPrefs: AccountPrefs,
    placementRecommendationsUseCase: RecommendationsRepository,
    market: Market,
): Maybe<HomePageContent> = apiContentSegment
    ?.transform(api, sitePreferencesRepository, accountPrefs, placementRecommendationsUseCase, market)
    ?.map { HomePageContent(slotId.toHomePageContentId(), interestingOneId, it) }
    ?.toMaybe()
    ?: Maybe.empty()
