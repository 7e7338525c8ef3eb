/*
 * Finds the promotions attached to a category. It asks the product search for the category's pmid
 * refinement values, joins them into a comma-separated id list and fetches those promotions as
 * shop promotions. An empty id list yields an empty result without a second request.
 */
package app.promo

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiPromotionResult
import pl.normerix.app.data.entities.ApiShopProductSearchRefinement
import pl.normerix.app.data.entities.ApiShopProductSearchRefinementValue
import pl.normerix.app.data.entities.toShopPromotions
import pl.normerix.app.data.market.appendMarketSuffix

class CategoryPromotionRepository(private val api: ApiService) {
    private fun extractPmidValues(refinements: List<ApiShopProductSearchRefinement>?) =
        refinements?.firstOrNull { it.attributeId == "pmid" }?.values ?: emptyList()

    fun fetchPromotionsByCategory(cgid: String = "promotions".appendMarketSuffix(ApiService.Companion.currentMarket())) =
        api.getShopProducts(mapOf("refine_1" to "cgid=$cgid"), 0, 1)
            .subscribeOn(Schedulers.io())
            .map { extractPmidValues(it.refinements) }
            .firstOrError()
            .map { it.joinRefinementValues() }
            .flatMap { idsString ->
                if (idsString.isBlank()) {
                    Single.just(ApiPromotionResult(emptyList()))
                } else {
                    api.getPromotions(idsString)
                }
            }
            .map { it.toShopPromotions() }

    private fun List<ApiShopProductSearchRefinementValue>.joinRefinementValues(): String {
        // For example, values a and b become "a,b".
        return joinToString(",") { it.value }
    }
}
