/*
 * Builds the home page by fetching an ordered list of slot IDs, wrapping it with the two banner
 * IDs, and requesting all those slots' content in one call whose "date" response header becomes
 * the server time. Each returned item is mapped to its segments, and one segment is chosen per
 * item from that time and the account's customer segments. The chosen segments are then turned
 * into HomePageContent one at a time, and empty results are dropped. The top banner is split out
 * of the list, and the result is paired with the server time in UTC. The shared time field is
 * written by getContentsForSlots before getContents reads it.
 */
package homepage

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import pl.normerix.app.data.entities.ApiContentResult
import pl.normerix.app.data.entities.ApiContentSegmentsPair
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.HomePageContents
import pl.normerix.app.data.entities.MobileTopBanner
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.selectSegment
import pl.normerix.app.data.entities.toHomePageContent
import pl.normerix.app.data.market.Market
import retrofit2.HttpException
import retrofit2.Response

@Suppress("LongParameterList")
class GetHomePageContentsUseCase(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper,
    private val accountManager: AccountPrefs,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val getPlacementRecommendationsUseCase: RecommendationsRepository,
    private val appStorage: AppStorage,
) {
    /**
     * Server time of the latest contents response, written by withServerTime and read during
     * segment selection and in getContents; reading it before any successful response throws, as
     * with any lateinit property.
     */
    lateinit var time: Instant

    private fun fetchHomePageOrder(): Single<List<String>> {
        return api.getContentList("mobile-homepage-order_ver9")
            .map { it.toSlotIds() }
            .map { it.addBannerIds() }
    }

    private fun ApiContentResult.toSlotIds(): List<String> {
        // Only the first data entry is read, so an empty data list throws here. A null order
        // becomes an empty list, which leaves only the two banner slots.
        return apiContentMapper.toApiHomePageContentOrder(data.first()).orEmpty()
    }

    private fun List<String>.addBannerIds(): List<String> {
        // Example: ["a", "b"] becomes [HOMEPAGE_BANNER, "a", "b", TOP_BANNER].
        return toMutableList().apply {
            add(0, HomePageContentId.HOMEPAGE_BANNER.id)
            add(HomePageContentId.TOP_BANNER.id)
        }
    }

    fun getContents(): Single<Pair<HomePageContents, LocalDateTime>> {
        return fetchHomePageOrder()
            .subscribeOn(Schedulers.io())
            .flatMap { slotIds -> getContentsForSlots(slotIds).map { it.splitTopBanner() } }
            .map { contents ->
                contents to LocalDateTime.ofInstant(time, ZoneOffset.UTC)
            }
    }

    fun getContentsForSlots(slotsIds: List<String>): Single<List<HomePageContent>> {
        // All slot IDs go comma-joined into a single request.
        return api.getContentListResponse(slotsIds.joinToString(",")).withServerTime { time = it }
            .map { result ->
                result.data.mapNotNull {
                    // Items the mapper cannot turn into segments come back null and are dropped
                    // here.
                    apiContentMapper.toApiHomePageContentSegments(content = it)
                }
            }
            .toObservable()
            .flatMapIterable { it }
            .map {
                ApiContentSegmentsPair(
                    segments = it,
                    segment = it.selectSegment(time, accountManager.customerSegments),
                )
            }
            .concatMapMaybe {
                toHomePageContent(
                    apiContentSegment = it.segment,
                    slotId = it.segments.id,
                    interestingOneId = it.segments.name,
                    api = api,
                    sitePreferencesRepository = sitePreferencesStorage,
                    accountPrefs = accountManager,
                    placementRecommendationsUseCase = getPlacementRecommendationsUseCase,
                    market = Market.valueOf(appStorage.market),
                )
            }
            .subscribeOn(Schedulers.io())
            .filter { !it.isEmpty() }
            .toList()
    }

    private fun List<HomePageContent>.splitTopBanner(): HomePageContents {
        return HomePageContents(
            topBanner = find { it.id.id == HomePageContentId.TOP_BANNER.id }?.body as? MobileTopBanner,
            homeListItems = filter { it.id.id != HomePageContentId.TOP_BANNER.id },
        )
    }

    // Passes the response's "date" header on as the server time before unwrapping the body.
    private fun Single<Response<ApiContentResult>>.withServerTime(
        provideTime: (Instant) -> Unit,
    ): Single<ApiContentResult> {
        return map {
            when (it.isSuccessful) {
                true -> {
                    // A missing or unparsable date header ends in an exception that fails the
                    // Single.
                    val date = DateTimeUtils.toInstant(it.headers().getDate("date"))!!
                    provideTime(date)
                    it.body()!!
                }

                // Any non-successful status fails the stream with an HttpException that wraps the
                // response.
                false -> throw HttpException(it)
            }
        }
    }
}
