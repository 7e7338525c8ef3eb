/*
 * Resolves a serialized featured promo into a PromoWeekly that carries at most one product.
 * Product ids come from the promo-of-the-day recommendations, or from the promo's own list when
 * none are returned. Those ids are paired with site preferences, sent to the product details
 * endpoint and filtered down to available products. Any error along the way yields a PromoWeekly
 * with no product.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

/**
 * JSON keys differ from property names through SerialName, and both dates are parsed with
 * InstantSerializer.
 */
@Serializable
data class ApiFeaturedPromo(
    val id: String,
    val title: String,
    @SerialName("product_id")
    val productIds: List<String>,
    @SerialName("promotion_id")
    val promotionId: String?,
    override val rank: Int?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-from") override val fromDate: Instant?,
    @Serializable(with = InstantSerializer::class)
    @SerialName("date-to") override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
) : ApiContentSegment<PromoWeekly> {

    /**
     * Passes a guest flag that is true whenever accountManager.customer is null, and treats a
     * missing retailPriceDisplayFlag as false.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market,
    ): Single<PromoWeekly> {


        // Requests every expand option by its id, so the details response comes back with all
        // expansions.
        val expand = ApiProductsDetailsExpandOption.values()
            .map(ApiProductsDetailsExpandOption::id)

        // Falls back to the promo's own product ids when no recommendations are returned
        val productIdsSingle = getPlacementRecommendationsUseCase.loadPromoOfTheDayRecommendations()
            .map { ids ->
                ids.ifEmpty { productIds }
            }

        // The zip waits for both the ids and the preferences before requesting details, with ids
        // sent comma-joined, so ["a","b"] becomes "a,b". Only the first available product is kept,
        // and the result is null when none is available.
        return Singles.zip(
            productIdsSingle,
            sitePreferencesStorage.preferences
        )
            .flatMap { (ids, sitePreferences) ->
                api.getProductsDetails(ids.joinToString(","), expand)
                    .map { response ->
                        response
                            .toProductsDetails(
                                sitePreferences.maximumOrderableQuantityInt(),
                                accountManager.customer == null,
                                sitePreferences.retailPriceDisplayFlag ?: false,
                                market
                            )
                            .filter(ProductDetails::isAvailable)
                    }
                    .map { products -> PromoWeekly(id, title, products.firstOrNull()) }
                    .subscribeOn(Schedulers.io())
            }
            .onErrorReturnItem(PromoWeekly(id, title, null))
    }

}
