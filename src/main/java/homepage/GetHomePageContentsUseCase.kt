package homepage

import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import kb.q_2
import Lb.a_2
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
import uj.L_2
import uj.u_2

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
     * Set from the "date" header of the slot-contents response. It is read in getContents and when
     * picking segments, so reading it before any successful response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var time: Instant

    private fun fetchHomePageOrder(): q_2<List<String>> {
        return api.getContentList("mobile-homepage-order_ver9")
            .v { it.toSlotIds() }
            .v { it.addBannerIds() }
    }

    private fun ApiContentResult.toSlotIds(): List<String> {
        // Only the first entry of data is mapped. Empty data throws NoSuchElementException.
        return apiContentMapper.toApiHomePageContentOrder(data.first())
    }

    /**
     * The homepage banner goes first and the top banner last, e.g. ["a", "b"] becomes
     * [HOMEPAGE_BANNER, "a", "b", TOP_BANNER].
     */
    private fun List<String>.addBannerIds(): List<String> {
        return toMutableList().apply {
            add(0, HomePageContentId.HOMEPAGE_BANNER.id)
            add(HomePageContentId.TOP_BANNER.id)
        }
    }

    fun getContents(): q_2<Pair<HomePageContents, LocalDateTime>> {
        return fetchHomePageOrder()
            .H(a_2.b())
            .n { slotIds -> getContentsForSlots(slotIds).v { it.splitTopBanner() } }
            .v { contents ->
                contents to LocalDateTime.ofInstant(time, ZoneOffset.UTC)
            }
    }

    fun getContentsForSlots(slotsIds: List<String>): q_2<List<HomePageContent>> {
        // All slot ids go in one request, joined as "a,b,c".
        return api.getContentListResponse(slotsIds.joinToString(",")).withServerTime { time = it }
            .v { result ->
                result.data.mapNotNull {
                    apiContentMapper.toApiHomePageContentSegments(apiContent = it)
                }
            }
            .K()
            .N { it }
            .Y {
                ApiContentSegmentsPair(
                    segments = it,
                    segment = it.selectSegment(time, accountManager.getCustomerSegments()),
                )
            }
            .s {
                toHomePageContent(
                    apiContentSegment = it.segment,
                    slotId = it.segments.id,
                    interestingOneId = it.segments.name,
                    api = api,
                    sitePreferencesRepository = sitePreferencesStorage,
                    accountPrefs = accountManager,
                    placementRecommendationsUseCase = getPlacementRecommendationsUseCase,
                    market = Market.valueOf(appStorage.getMarket()),
                )
            }
            .n0(a_2.b())
            .G { !it.isEmpty() }
            .y0()
    }

    /**
     * Every top-banner entry is removed from the list. Only the first one becomes topBanner, and
     * it is null if that entry's body is not a MobileTopBanner.
     */
    private fun List<HomePageContent>.splitTopBanner(): HomePageContents {
        return HomePageContents(
            topBanner = find { it.id.id == HomePageContentId.TOP_BANNER.id }?.body as? MobileTopBanner,
            homeListItems = filter { it.id.id != HomePageContentId.TOP_BANNER.id },
        )
    }

    // Passes the response's "date" header on as the server time before unwrapping the body.
    private fun q_2<L_2<ApiContentResult>>.withServerTime(
        provideTime: (Instant) -> Unit,
    ): q_2<ApiContentResult> {
        return v {
            when (it.f()) {
                true -> {
                    // The non-null assertion throws here instead of leaving the time unset.
                    val date = DateTimeUtils.toInstant(it.e().d("date"))!!
                    provideTime(date)
                    it.a()
                }

                // An unsuccessful response fails the stream with the whole response attached.
                false -> throw u_2(it)
            }
        }
    }
}
