/*
 * Home page promotion built around one optional product.
 */
package pl.normerix.app.data.entities

data class FeaturedPromo(
        val id: String,
        val title: String,
        val product: ProductDetails?
) : HomePageContentBody {
    /**
     * True when no product is attached or the attached one is unavailable.
     */
    override fun isEmpty(): Boolean = product == null || !product.isAvailable
}
