package app.search3

import api2.ApiService
import app.recycler.PageState
import app.ui.extensions.attachManagerLifecycle
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiShopProductsResponse
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.addToRefineQuery
import pl.normerix.app.data.entities.findOrderableVariantsIds
import pl.normerix.app.data.entities.toShopProductsIds
import similarproducts.GetProductDetailsUseCase

/**
 * The product search by phrase (the shop's product_search with q): one page from [offset], at most
 * [limit] products, narrowed by the selected [refinements] and a category's [filter], in the
 * [sorting] order, each product given as its orderable variant. The manager, when given, gets each
 * page. [ageLevelId] (the page number) and [ignoreCache] ask nothing more of this search.
 */
class TrackerRepository(
    private val api: ApiService,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {
    fun searchProducts(
        phrase: String,
        offset: Int,
        limit: Int,
        ageLevelId: Int,
        refinements: List<ShopProductSearchRefinement> = emptyList(),
        sorting: String? = null,
        filter: Map<String, String>? = null,
        ignoreCache: Boolean = false,
        manager: PageState? = null,
    ): Flowable<List<ProductDetails>> {
        val query = filter.orEmpty().toMutableMap()
        refinements.addToRefineQuery(query)
        sorting?.let { query["sort"] = it }
        return api.searchShopProducts(query, phrase, offset, limit)
            .subscribeOn(Schedulers.io())
            .map(ApiShopProductsResponse::toShopProductsIds)
            .flatMapSingle { ids ->
                if (ids.isEmpty()) Single.just(emptyList())
                else getProductDetailsUseCase.getProductsDetails(ids)
                    .map { it.findOrderableVariantsIds() }
                    .flatMap(getProductDetailsUseCase::getProductsDetails)
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .attachManagerLifecycle(manager)
    }
}
