/*
 * Loads the "root" category from the API on the IO scheduler, converts it, and returns only its
 * list of subcategories.
 */
package app.home

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiShopCategory
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.toShopCategory

class GetRootSubcategories(private val hebeApi: ApiService) {

    fun getRootSubcategories(): Single<List<ShopCategory>> {
        // Any error from getCategory or from the conversion reaches subscribers as a Single error.
        return hebeApi.getCategory("root", 2).subscribeOn(Schedulers.io()).map(ApiShopCategory::toShopCategory)
            .map(ShopCategory::subcategories)
    }

}
