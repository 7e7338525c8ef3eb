/*
 * Groups a selected name with shop categories and the search refinement applied to them.
 */
package pl.normerix.app.data.entities

data class MoreCategories(
    val selectedName: String,
    val categories: List<ShopCategory>,
    val refinement: CategorySearchRefinement,
)
