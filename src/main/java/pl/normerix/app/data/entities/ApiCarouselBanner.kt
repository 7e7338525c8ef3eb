/*
 * Holds a carousel banner content segment decoded from JSON and turns it into the app's
 * CarouselBanner model. The scheduling fields use hyphenated serial names and a custom Instant
 * serializer. transform ignores every injected service and maps the items synchronously.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

@Serializable
data class ApiCarouselBanner(
    val id: String,
    val items: List<ApiCarouselBannerItem>,
    val title: String,
    override val rank: Int?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-from")
    override val fromDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-to")
    override  val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
) : ApiContentSegment<CarouselBanner> {
    /**
     * Rank, the date window and segments are also left out, so only id, title and items reach the
     * model.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<CarouselBanner> {
        // Single.just builds the banner when transform is called, not on subscription. An empty
        // items list yields a banner with no items.
        return Single.just(
            CarouselBanner(
                id = id,
                title = title,
                items = items.map { item ->
                    CarouselBannerItem(
                        imageUrl = item.imageUrl,
                        link = item.link,
                        title = item.title,
                    )
                },
            )
        )
    }
}
