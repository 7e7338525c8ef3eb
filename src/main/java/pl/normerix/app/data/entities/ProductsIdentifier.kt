/*
 * Adds a list of product ids to a recommended-products identifier.
 */
package pl.normerix.app.data.entities

interface ProductsIdentifier : RecommendedProductsIdentifier {
	val ids: List<String>
}
