/*
 * Turns a refinement map and paging values into the details of orderable variants through one
 * reactive chain that runs on the io scheduler. The chain makes two detail lookups: the first uses
 * the listed product ids, and the second uses the variant ids found in those details. A page with
 * no ids skips both lookups and yields an empty list.
 */
package app.listing

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import similarproducts.GetProductDetailsUseCase
import pl.normerix.app.data.entities.ApiShopProductsResponse
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopProductSearchRefinement as RefinementValue
import pl.normerix.app.data.entities.addToRefineQuery
import pl.normerix.app.data.entities.findOrderableVariantsIds
import pl.normerix.app.data.entities.toShopProductsIds

class ProductIdsFetcher(
    private val api: ApiService,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {
    // Loads product ids, resolves their details, then loads details of the orderable variants
    operator fun invoke(
        refineValue: Map<String, String>,
        page: Int,
        pageSize: Int,
        refinements: List<RefinementValue> = emptyList(),
        promoId: String? = null
    ): Observable<List<ProductDetails>> {
        // The map is copied so that addToRefineQuery extends a local map, not the caller's.
        val query = refineValue.toMutableMap()
        refinements.addToRefineQuery(query)
        // An empty id list is filtered out, so the stream completes without an item and
        // defaultIfEmpty supplies the empty result.
        return api.getShopProducts(query, page, pageSize, promoId)
            .subscribeOn(Schedulers.io())
            .map(ApiShopProductsResponse::toShopProductsIds)
            .filter(List<String>::isNotEmpty)
            .flatMapSingle(getProductDetailsUseCase::getProductsDetails)
            .map { it.findOrderableVariantsIds() }
            .flatMapSingle(getProductDetailsUseCase::getProductsDetails)
            .defaultIfEmpty(listOf())
    }
}
