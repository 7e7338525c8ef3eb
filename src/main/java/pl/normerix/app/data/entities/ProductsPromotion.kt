/*
 * Home page promotion block with its products; it counts as empty when the product list is empty.
 */
package pl.normerix.app.data.entities

import org.threeten.bp.Instant

data class ProductsPromotion(
	val promotionId: String,
	val title: String,
	val products: List<ProductDetails>,
	val promotionEndDate: Instant?,
) : HomePageContentBody {
	override fun isEmpty() = products.isEmpty()
}
