package products

import app.account.RecentlyViewedHistory
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ProductDetails
import similarproducts.ChunkedProductFetcher
import similarproducts.GetProductDetailsUseCase

/**
 * The recently viewed products, newest first, with the details the shop gives now; a product it no
 * longer returns is left out. The history is read when the Single is subscribed.
 */
class GetRecentlyViewedProductsUseCase(
    private val recentlyViewedHistory: RecentlyViewedHistory,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {
    fun getRecentlyViewedProducts(limit: Int = Int.MAX_VALUE): Single<List<ProductDetails>> = Single.defer {
        val ids = recentlyViewedHistory.snapshot().take(limit)
        if (ids.isEmpty()) {
            Single.just(emptyList())
        } else {
            ChunkedProductFetcher.fetchProductsInChunks(ids, getProductDetailsUseCase::getProductsDetails)
                .map { details -> ids.mapNotNull { id -> details.firstOrNull { it.id == id } } }
        }
    }
}
