/*
 * Fetches details for many product ids by handing the ids and the use case's batch lookup to
 * ChunkedProductFetcher.
 */
package app.favorites2

import similarproducts.ChunkedProductFetcher
import similarproducts.GetProductDetailsUseCase

class ProductDetailsSource(
    private val getShopProductDetailsUseCase: GetProductDetailsUseCase,
) {
    fun getProductDetails(productIds: List<String>) =
        ChunkedProductFetcher.fetchProductsInChunks(productIds, getShopProductDetailsUseCase::getProductsDetails)
}
