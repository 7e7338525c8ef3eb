/*
 * Finds similar products through the product's brand. The brand name goes to search suggestions,
 * which give a category id. That category's product ids give details, and the available items
 * among them give orderable variant ids, whose details are fetched as well. Each stage turns
 * errors into an empty result, so the returned Single emits an empty id and an empty list instead
 * of failing. The pair carries the category id that was used.
 */
package similarproducts

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiSearchSuggestions
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.findOrderableVariantsIds
import pl.normerix.app.data.entities.toShopProductsIds

class SimilarProductsLoader(
    private val api: ApiService,
    private val getProductDetailsUseCase: GetProductDetailsUseCase
) {
    /**
     * With the defaults, 8 ids are requested. If the current product is among them, 7 remain, and
     * at most 5 available products are kept.
     */
    fun loadSimilarProducts(currentProductId: String, brandName: String, requestPageSize: Int = 8, outputProductsCount: Int = 5): Single<Pair<String, List<ProductDetails>>> {
        return extractBrandCategoryId(brandName)
            .flatMap { brandCategoryId ->
                if (brandCategoryId.isNotEmpty()) {
                    loadCategoryProducts(currentProductId, brandCategoryId, requestPageSize, outputProductsCount)
                        .map { brandCategoryId to it }
                } else {
                    // we don't have any brand category ID, so no related products can be found
                    Single.just("" to emptyList())
                }
            }.onErrorReturnItem("" to emptyList())
            .subscribeOn(Schedulers.io())
    }

    private fun loadCategoryProducts(currentProductId: String, categoryId: String, requestPageSize: Int, outputProductsCount: Int): Single<List<ProductDetails>> {
        // Product details are fetched twice: first for the category products, to check
        // availability, and then for their orderable variant ids.
        return api.getShopProducts(
            mapOf("refine_1" to "cgid=$categoryId"), 0, requestPageSize, "best-matches"
        ).firstOrError()
            .map { it.toShopProductsIds() }
            .map { it.excludeProductId(currentProductId) }
            .flatMap { getProductDetailsUseCase.getProductsDetails(it) }
            .map { it.takeAvailableProducts(outputProductsCount) }
            .map { it.toOrderableVariantIds() }
            .flatMap { getProductDetailsUseCase.getProductsDetails(it) }
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
    }

    private fun extractBrandCategoryId(brandName: String): Single<String> {
        return api.getSearchSuggestions(brandName)
            .map { it.extractCategoryId() }
            .onErrorReturnItem("")
    }

    private fun ApiSearchSuggestions.extractCategoryId(): String {
        // An empty string means no category was found. The caller then skips the product lookup.
        return categorySuggestions?.categories?.firstOrNull()?.id ?: ""
    }

    /**
     * Removes every copy of the current product id, not just the first one.
     */
    private fun List<String>.excludeProductId(productId: String): List<String> = filter { it != productId }

    private fun List<ProductDetails>.takeAvailableProducts(count: Int): List<ProductDetails> {
        // If fewer than count products are available, all the available ones are returned.
        return filter { it.isAvailable }.take(count)
    }

    private fun List<ProductDetails>.toOrderableVariantIds(): List<String> {
        return this.findOrderableVariantsIds()
    }
}
