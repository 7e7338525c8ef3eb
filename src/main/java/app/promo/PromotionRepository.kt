/*
 * Fetches the promotions for the given id on the IO scheduler and maps the API result to shop
 * promotions.
 */
package app.promo

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.data.entities.ApiPromotionResult
import pl.normerix.app.data.entities.toShopPromotions

class PromotionRepository(private val api: ApiService) {

    fun fetchPromotions(promoId: String) =
        api.getPromotions(promoId)
            .subscribeOn(Schedulers.io())
            .map(ApiPromotionResult::toShopPromotions)
}
