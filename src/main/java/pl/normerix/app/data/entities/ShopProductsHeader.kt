/*
 * Header data for a product list, where every field except hasMoreCategories may be null.
 */
package pl.normerix.app.data.entities

data class ShopProductsHeader(
    val title: String?,
    val categoryHeader: CategoryHeader?,
    val plpContent: PlpContent?,
    val hasMoreCategories: Boolean,
)
