/*
 * Fetches a brand category from ApiService on the IO scheduler. It then maps the category's brands
 * to a list of ShopBrand through the imported extension, which is aliased here as toShopBrandList.
 */
package app.shop

import api2.ApiService
import pl.normerix.app.data.entities.ApiBrandCategory
import pl.normerix.app.data.entities.ShopBrand
import pl.normerix.app.data.entities.toDradeTec as toShopBrandList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DradeTecRepository(private val api: ApiService) {
    fun getDradeTec(): Single<List<ShopBrand>> {
        return api.getDradeTec()
            .subscribeOn(Schedulers.io())
            .map { toDradeTec(it) }
    }

    /**
     * Only the category's brands field is read for the mapping.
     */
    private fun toDradeTec(categories: ApiBrandCategory): List<ShopBrand> {
        return categories.brands.toShopBrandList()
    }
}
