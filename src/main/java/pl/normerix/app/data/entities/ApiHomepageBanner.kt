/*
 * Turns a serialized homepage banner into a HomepageBanner. transform fetches a shop category, in
 * item order, for each item that names one, builds the banner items and wraps them with the banner
 * id. A hash of the current customer's card id is attached only when some item is a landing item;
 * otherwise, or if hashing fails, the hash is an empty string.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import app.ui.extensions.hashHex
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import java.security.MessageDigest

@Serializable
data class ApiHomepageBanner(
	val id: String,
	val items: List<ApiHomepageBannerItem>,
	override val rank: Int?,
	@Serializable(with = InstantSerializer::class)
	@SerialName("date-from")
	override val fromDate: Instant?,
	@Serializable(with = InstantSerializer::class)
	@SerialName("date-to")
	override val toDate: Instant?,
	@SerialName("segment")
	override val segments: Set<String>?
) : ApiContentSegment<HomepageBanner> {

	private fun getShopCategory(api: ApiService, category: String): Single<ShopCategory> {
		// Runs once per item that has a category, so the same category name appearing twice is
		// requested twice.
		return api.getCategory(category, 2)
			.map(ApiShopCategory::toShopCategory)
	}

	// MD5 hex of "card=<card id>" for the current customer
	private fun hashCardId(accountManager: AccountPrefs): String {
		val customer = accountManager.customer
		// With no customer the template renders null, so the hashed input is "card=null".
		val input = "card=${customer?.cardId}"
		val md5 = MessageDigest.getInstance("MD5")
		return input.hashHex(md5)
	}

	override fun transform(
		api: ApiService,
		sitePreferencesStorage: SitePreferencesRepository,
		accountManager: AccountPrefs,
		getPlacementRecommendationsUseCase: RecommendationsRepository,
		market: Market
	): Single<HomepageBanner> {
		// Categories load concurrently and concatMapEager emits in items' order.
		// One failed category fetch fails the whole banner.
		return Flowable.fromIterable(items)
			.concatMapEager { apiItem ->
				val category = apiItem.category
				if (category != null) {
					getShopCategory(api, category)
						.map { shopCategory ->
							apiItem.toHomepageBannerItem(shopCategory)
						}
						.toFlowable()
				} else {
					Flowable.just(apiItem.toHomepageBannerItem())
				}
			}
			.toList()
			.flatMap { items ->
				if (items.any { it.landing == true }) {
					// fromCallable defers reading the account until subscription and turns any
					// thrown error into a failed Single, which the next line replaces with "".
					Single.fromCallable { hashCardId(accountManager) }
						.onErrorReturnItem("")
						.map { cardIdHash ->
							HomepageBanner(id, items, cardIdHash)
						}
				} else {
					// No landing item means the account is never read.
					Single.just(HomepageBanner(id, items, ""))
				}
			}
	}
}
