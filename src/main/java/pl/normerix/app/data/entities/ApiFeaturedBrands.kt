/*
 * Describes a featured-brands content segment with rank, date window and segment set, read from
 * JSON with hyphenated date keys. It becomes a FeaturedBrands model by fetching its category ids
 * from the API in one comma-joined request.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

@Serializable
data class ApiFeaturedBrands(
    val id: String,
    val title: String,
    val items: List<String>,
    override val rank: Int?,
    @SerialName("date-from") @Serializable(with = InstantSerializer::class)
    override val fromDate: Instant?,
    @SerialName("date-to") @Serializable(with = InstantSerializer::class)
    override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
) : ApiContentSegment<FeaturedBrands> {
    /**
     * Only api is used; the other parameters come from the shared interface signature. Each value
     * from getCategories is mapped so its data becomes the brand list, keeping this segment's id
     * and title.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market,
    ) = api.getCategories(items.joinToString(separator = ","))
        .map { FeaturedBrands(id, title, it.data.toShopCategories()) }
}
