/*
 * Builds a featured-products content segment from its JSON form and turns it into a
 * FeaturedProducts model. transform loads home-page recommendations, falling back to the segment's
 * own items, and pairs those ids with site preferences. It then fetches details for all the ids in
 * one request and keeps only the available products.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

/**
 * Hyphenated JSON keys map to the see-more fields and dates, "segment" maps to segments, and both
 * dates are parsed with InstantSerializer.
 */
@Serializable
data class ApiFeaturedProducts(
	val id: String,
	val title: String,
	val items: List<String>,
	@SerialName("see-more-text") override val seeMoreText: String?,
	@SerialName("see-more-promotion") override val seeMorePromotion: String?,
	@SerialName("see-more-category") override val seeMoreCategory: String?,
	@SerialName("see-more-products") override val seeMoreProducts: List<String>?,
	@SerialName("see-more-recommender") override val seeMoreRecommender: String?,
	override val rank: Int?,
	@SerialName("date-from") @Serializable(with = InstantSerializer::class) override val fromDate: Instant?,
	@SerialName("date-to") @Serializable(with = InstantSerializer::class) override val toDate: Instant?,
	@SerialName("segment") override val segments: Set<String>?,
) : ApiContentSegment<FeaturedProducts>, ApiSeeMore {
	/**
	 * The ids are sent comma-joined in their given order, so ["a","b"] becomes "a,b". A missing
	 * retailPriceDisplayFlag counts as false, and an error from any source fails the returned
	 * Single.
	 */
	override fun transform(
		api: ApiService,
		sitePreferencesStorage: SitePreferencesRepository,
		accountManager: AccountPrefs,
		getPlacementRecommendationsUseCase: RecommendationsRepository,
		market: Market,
	): Single<FeaturedProducts> {
		// Every ApiProductsDetailsExpandOption value is requested, mapped to its id.
		val expandOptions = ApiProductsDetailsExpandOption.values().map { it.id() }

		val productIds = getPlacementRecommendationsUseCase.loadHomePageRecommendations()
			.map {
				it.ifEmpty { this.items } // if recommended products are empty show API fallback products
			}

		// pairs the product ids with the current site preferences
		return Singles.zip(productIds, sitePreferencesStorage.preferences)
			.flatMap { (ids, sitePreferences) ->
				api.getProductsDetails(ids.joinToString(","), expandOptions)
					.map { it.toProductsDetails(sitePreferences.maximumOrderableQuantityInt(), accountManager.customer == null, sitePreferences.retailPriceDisplayFlag ?: false, market) }
					.map { it.filter { it.isAvailable } }
					.map { FeaturedProducts(id, title, it, extractSeeMoreVariant(title)) }
			}
	}
}
