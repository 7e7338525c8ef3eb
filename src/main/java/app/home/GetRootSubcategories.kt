package app.home

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.toShopCategory

class GetRootSubcategories(private val hebeApi: ApiService) {

    fun getRootSubcategories(): q_2<List<ShopCategory>> {
        // Returns only the children of "root", never the root category itself.
        return hebeApi.getCategory("root", 2).H(a_2.b()).v(::toShopCategory)
            .v(ShopCategory::subcategories)
    }

}
