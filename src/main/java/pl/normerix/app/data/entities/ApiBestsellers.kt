/*
 * Turns a deserialized bestsellers content block into a Bestsellers result that holds product
 * details and a see-more variant. Product ids come from one of two places: the block's own
 * products list, or a recommendations service queried with the recommender id in the second
 * transform overload. Both paths normalize the ids and then share getProductsDetails. That method
 * reads the site preferences first and then requests details for all ids in one comma-joined call.
 * When there is no id source, an empty Bestsellers is emitted and no request is made.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import api2.RecommendationsApi
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.normerix.app.data.market.Market

@Serializable
data class ApiBestsellers(
    val id: String,
    val recommender: String?,
    val products: List<String>?,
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
) : ApiContentSegment<Bestsellers>, ApiSeeMore {

    private fun getProductsDetails(
        api: ApiService,
        products: List<String>,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        market: Market
    ): Single<Bestsellers> {
        // Every ApiProductsDetailsExpandOption id is requested, so adding an enum value widens
        // each details call.
        val expandOptions = ApiProductsDetailsExpandOption.values().map(ApiProductsDetailsExpandOption::id)
        // The preferences Single must emit before the details request starts, because the
        // orderable quantity and the price flag come from its value.
        return sitePreferencesStorage
            .getPreferences()
            .flatMap { sitePreferencesUnwrapped ->
                api.getProductsDetails(
                    products.joinToString(","),
                    expandOptions
                ).map { body ->
                    val orderableQuantity = sitePreferencesUnwrapped.maximumOrderableQuantityInt()

                    // A null customer marks the shopper as a guest, and a null retail-price flag
                    // is treated as false.
                    body.toProductsDetails(
                        orderableQuantity,
                        accountManager.customer == null,
                        sitePreferencesUnwrapped.retailPriceDisplayFlag ?: false,
                        market
                    )
                }
                    .map { Bestsellers(it, extractSeeMoreVariant()) }
            }
    }


    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<Bestsellers> {
        // If products is null, no request is made and the result is Bestsellers with an empty
        // product list.
        return products
            ?.normalizeIds()
            ?.let { getProductsDetails(api, it, sitePreferencesStorage, accountManager, market) }
            ?: Single.just(Bestsellers(emptyList(), extractSeeMoreVariant()))
    }

    fun transform(
        cQuotientApi: RecommendationsApi,
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        market: Market
    ): Single<Bestsellers> {
        // If recommender is null, no recommendations or details call is made.
        return if (recommender != null)
            // The limit of five is applied before normalizeIds. For example, if eight ids are
            // returned, only the first five are normalized and looked up.
            cQuotientApi.fetchRecommendations(recommender)
                .map { it.toProductIds(recommender) }
                .map { it.take(5) }
                .map { it.normalizeIds() }
                .flatMap { getProductsDetails(api, it, sitePreferencesStorage, accountManager, market) }
        else
            Single.just(Bestsellers(emptyList(), extractSeeMoreVariant()))
    }
}
