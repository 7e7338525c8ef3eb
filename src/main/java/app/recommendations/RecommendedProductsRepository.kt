package app.recommendations

import Lb.a_2
import api2.RecommendationsApi
import kb.q_2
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
            .v { recommendations -> recommendations.toProductIds(recommenderId) }
            .v { it.normalizeIds() }
            .n { getProductDetailsUseCase.getProductsDetails(it) }
            .v { it.filter { it.isAvailable } }
            .H(a_2.b())

    fun getProducts(identifier: RecommendedProductsIdentifier): q_2<List<ProductDetails>> {
        // Only recommender ids pass through the availability filter; any other identifier type
        // goes to q_2.l with a Throwable that has no message.
        return when (identifier) {
            is RecommenderIdentifier -> getRecommendedProducts(identifier.id)
            is ProductsIdentifier -> getProductsByIds(identifier.ids.normalizeIds())
            else -> q_2.l(Throwable())
        }
    }
}
