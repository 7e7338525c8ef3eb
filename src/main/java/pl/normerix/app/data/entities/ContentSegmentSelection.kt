package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import io.reactivex.rxjava3.core.Maybe
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

/** The segment of [segments] shown at [instant] to a customer in [customerSegments] (ApiContentSegments.selectSegment). */
fun selectSegment(
    segments: ApiContentSegments<*>,
    instant: Instant,
    customerSegments: Set<String>?,
): ApiContentSegment<*>? = segments.selectSegment(instant, customerSegments)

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
