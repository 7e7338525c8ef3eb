package app.recommendations

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.RecommendationsApi
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductsIdentifier
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.RecommenderIdentifier
import pl.normerix.app.data.entities.normalizeIds
import pl.normerix.app.data.entities.toProductIds
import similarproducts.GetProductDetailsUseCase

class RecommendedProductsRepository(
    private val cquotientApi: RecommendationsApi,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
) {
    /**
     * Unlike getRecommendedProducts, this keeps unavailable products, and callers must normalize
     * the ids first.
     */
    private fun getProductsByIds(ids: List<String>) =
        getProductDetailsUseCase.getProductsDetails(ids)

    // Fetches the recommender's product ids and keeps only the available products.
    fun getRecommendedProducts(recommenderId: String) =
        cquotientApi.fetchRecommendations(recommenderId)
            .map { recommendations -> recommendations.toProductIds(recommenderId) }
            .map { it.normalizeIds() }
            .flatMap { getProductDetailsUseCase.getProductsDetails(it) }
            .map { it.filter { it.isAvailable } }
            .subscribeOn(Schedulers.io())

    fun getProducts(identifier: RecommendedProductsIdentifier): Single<List<ProductDetails>> {
        // Only recommender ids pass through the availability filter; any other identifier type
        // goes to Single.error with a Throwable that has no message.
        return when (identifier) {
            is RecommenderIdentifier -> getRecommendedProducts(identifier.id)
            is ProductsIdentifier -> getProductsByIds(identifier.ids.normalizeIds())
            else -> Single.error(Throwable())
        }
    }
}
