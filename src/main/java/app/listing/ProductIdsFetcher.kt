package app.listing

import kb.e_2
import Lb.a_2
import api2.ApiService
import similarproducts.GetProductDetailsUseCase
import pl.normerix.app.data.entities.ApiShopProductsResponse
import pl.normerix.app.data.entities.addToRefineQuery
import pl.normerix.app.data.entities.findOrderableVariantsIds
import pl.normerix.app.data.entities.toShopProductsIds

class ProductIdsFetcher(
    private val api: ApiService,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {
    // Loads product ids, resolves their details, then loads details of the orderable variants
    fun fetchProducts(
        refineValue: Map<String, String>,
        page: Int,
        pageSize: Int,
        refinements: List<RefinementValue> = emptyList(),
        promoId: String? = null
    ): e_2<*> {
        // Refinements are added to refineValue before it is handed to getShopProducts, so this
        // step must stay ahead of the request, or the applied refinements would not reach the
        // product query.
        refinements.addToRefineQuery(refineValue)
        return api.getShopProducts(refineValue, page, pageSize, promoId)
            .g0(a_2.b())
            .O(ApiShopProductsResponse::toShopProductsIds)
            .n0(List<String>::isNotEmpty)
            .F(getProductDetailsUseCase::getProductsDetails)
            .O { it.findOrderableVariantsIds() }
            .F(getProductDetailsUseCase::getProductsDetails)
            .n(listOf())
    }
}
