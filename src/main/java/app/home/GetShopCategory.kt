package app.home

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.toShopCategory

class GetShopCategory(private val hebeApi: ApiService) {

    fun getShopCategory(categoryId: String) : q_2<ShopCategory> {
        // The "root" lookup in GetRootSubcategories uses the same call, with the same 2.
        return hebeApi.getCategory(categoryId, 2).H(a_2.b()).v(::toShopCategory)
    }

}
