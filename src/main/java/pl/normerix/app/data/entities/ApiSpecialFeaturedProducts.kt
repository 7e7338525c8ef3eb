/*
 * Turns a served content block of specially featured products into a display model whose product
 * details come from the API. The data class is filled by kotlinx.serialization from kebab-case
 * JSON keys, and `transform` then chains three stages: loading site preferences, fetching and
 * converting product details, and assembling `SpecialFeaturedProducts`. The preferences must
 * arrive before the product call, because the conversion needs their maximum orderable quantity
 * and retail price flag.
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

/**
 * Only `id`, `title` and `items` are non-null, so any other key may be absent; both dates are read
 * through `InstantSerializer`.
 */
@Serializable
data class ApiSpecialFeaturedProducts(
    val id: String,
    val title: String,
    val items: List<String>,
    @SerialName("background-color")
    val backgroundColor: String?,
    @SerialName("title-image-url")
    val titleImageUrl: String?,
    @SerialName("see-more-text")
    override val seeMoreText: String?,
    @SerialName("see-more-promotion")
    override val seeMorePromotion: String?,
    @SerialName("see-more-category")
    override val seeMoreCategory: String?,
    @SerialName("see-more-products")
    override val seeMoreProducts: List<String>?,
    @SerialName("see-more-recommender")
    override val seeMoreRecommender: String?,
    override val rank: Int?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-from")
    override val fromDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-to")
    override val toDate: Instant?,
    @SerialName("segment")
    override val segments: Set<String>?,
) : ApiContentSegment<SpecialFeaturedProducts>, ApiSeeMore {

    /**
     * Item ids are joined with commas (["a","b"] becomes "a,b") and every expand option is
     * requested. A null retail price flag counts as false. Products that are not available are
     * dropped, so the result can hold fewer products than `items`.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market,
    ) = sitePreferencesStorage.getPreferences()
        .flatMap { sitePreferences ->
            api.getProductsDetails(
                productIds = items.joinToString(","),
                expand = ApiProductsDetailsExpandOption.values().map { it.id() }
            ).map { response ->
                response.toProductsDetails(
                    sitePreferences.maximumOrderableQuantityInt(),
                    // no customer means the user is not logged in
                    accountManager.customer == null,
                    sitePreferences.retailPriceDisplayFlag ?: false,
                    market
                )
            }
        }
        .map { products ->
            products.filter { it.isAvailable }
        }
        .map { products ->
            SpecialFeaturedProducts(
                id = id,
                title = title,
                backgroundColor = backgroundColor,
                headerImage = titleImageUrl,
                products = products,
                seeMoreVariant = extractSeeMoreVariant(title),
            )
        }
}
