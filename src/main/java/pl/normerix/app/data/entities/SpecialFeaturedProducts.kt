/*
 * Describes a home page section of featured products with an optional background colour, header
 * image and see-more variant.
 */
package pl.normerix.app.data.entities

class SpecialFeaturedProducts(
    val id: String,
    val title: String,
    val backgroundColor: String?,
    val headerImage: String?,
    val products: List<ProductDetails>,
    val seeMoreVariant: SeeMore?
) : HomePageContentBody {

    /**
     * The section counts as empty only when it has no products; title and header are ignored.
     */
    override fun isEmpty(): Boolean {
        return products.isEmpty()
    }
}
