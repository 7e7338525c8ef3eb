/*
 * Decodes a featured-categories content segment from JSON and turns it into a FeaturedCategories
 * by fetching its listed category ids from the API.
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

/**
 * The JSON keys "date-from", "date-to" and "segment" map onto the ApiContentSegment properties,
 * with the dates parsed by InstantSerializer.
 */
@Serializable
data class ApiFeaturedCategories(
    val id: String,
    val title: String,
    val items: List<String>,
    override val rank: Int?,
    @SerialName("date-from")
    @Serializable(with = InstantSerializer::class)
    override val fromDate: Instant?,
    @SerialName("date-to")
    @Serializable(with = InstantSerializer::class)
    override val toDate: Instant?,
    @SerialName("segment")
    override val segments: Set<String>?,
) : ApiContentSegment<FeaturedCategories> {

    /**
     * Makes one API request, sending the ids comma-joined, so items ["a", "b"] becomes "a,b".
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market,
    ): Single<FeaturedCategories> = api
        .getCategories(items.joinToString(","))
        .map {
            // The segment's own id and title are kept, and the fetched categories are attached to
            // them.
            FeaturedCategories(id, title, it.data.toShopCategories())
        }

}
