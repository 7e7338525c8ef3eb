/*
 * Titled product list, reported empty when the list has no products.
 */
package pl.normerix.app.data.entities

data class PersonalizedRecommendations(
    val title: String,
    val products: List<ProductDetails>
) : HomePageContentBody {
    override fun isEmpty(): Boolean =
        products.isEmpty()
}
