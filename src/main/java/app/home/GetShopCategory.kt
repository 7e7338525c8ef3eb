/*
 * Loads one category by id from the API on the IO scheduler and converts it to a ShopCategory.
 */
package app.home

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiShopCategory
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.toShopCategory

class GetShopCategory(private val hebeApi: ApiService) {

    /**
     * The id is passed through unchanged, and the second argument is fixed at 2, as in the
     * root-subcategory loader.
     */
    fun getShopCategory(categoryId: String) : Single<ShopCategory> {
        return hebeApi.getCategory(categoryId, 2).subscribeOn(Schedulers.io()).map(ApiShopCategory::toShopCategory)
    }

}
