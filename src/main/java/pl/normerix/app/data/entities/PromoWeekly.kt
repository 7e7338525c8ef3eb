/*
 * A weekly promotion counts as empty unless its product exists and isAvailable is true.
 */
package pl.normerix.app.data.entities

data class PromoWeekly(
	val id: String,
	val title: String,
	val product: ProductDetails?,
) : HomePageContentBody {
	override fun isEmpty() = product?.isAvailable != true
}
