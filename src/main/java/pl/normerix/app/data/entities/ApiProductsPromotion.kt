/*
 * Maps a promotion record deserialized from the API into a ProductsPromotion for display.
 * transform first reads site preferences, then fetches details for every productId in one request.
 * It converts those details using the preferences, guest status and market, and keeps only
 * available products. The result carries the promotion id, the callout message as title, and the
 * end date; rank, start date and segments are not passed on.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import api2.ApiService
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.serializers.InstantSerializer
import app.recommendations.RecommendationsRepository

/**
 * The SerialName annotations bind the JSON keys promotionStartDate, promotionEndDate and segment
 * to the interface's fromDate, toDate and segments.
 */
@Serializable
data class ApiProductsPromotion(
    val promotionId: String,
    val calloutMessage: String,
    val productIds: List<String>,
    override val rank: Int?,
    @SerialName("promotionStartDate")
    @Serializable(with = InstantSerializer::class)
    override val fromDate: Instant?,
    @SerialName("promotionEndDate")
    @Serializable(with = InstantSerializer::class)
    override val toDate: Instant?,
    @SerialName("segment")
    override val segments: Set<String>?,
) : ApiContentSegment<ProductsPromotion> {

    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market,
    ): Single<ProductsPromotion> {
        // Builds the list of ids for every expand option, so each product comes back with all
        // optional sections.
        val expand = ApiProductsDetailsExpandOption
            .values()
            .map { it.id() }

        // The details call runs inside flatMap, so each response is converted with the preferences
        // from the same emission.
        return sitePreferencesStorage
                .preferences
                .flatMap { sitePreferences ->
                    api.getProductsDetails(productIds.joinToString(","), expand)
                            .map { apiResponse ->
                                val maximumOrderableQuantity = sitePreferences.maximumOrderableQuantityInt()
                                // Checked when the response arrives rather than when transform is
                                // called.
                                val isGuestSession = accountManager.customer == null
                                // A missing flag counts as false.
                                val retailPriceDisplay = sitePreferences.retailPriceDisplayFlag ?: false
                                apiResponse.toProductsDetails(maximumOrderableQuantity, isGuestSession, retailPriceDisplay, market)
                            }
                            .map { products ->
                                products.filter(ProductDetails::isAvailable)
                            }
                            .map { products ->
                                ProductsPromotion(
                                    promotionId = promotionId,
                                    title = calloutMessage,
                                    products = products,
                                    promotionEndDate = toDate
                                )
                            }
                }
    }
}
