/*
 * A selectable refinement option with a mutable selection flag that toggleSelection flips in
 * place.
 */
package pl.normerix.app.data.entities

interface ShopProductSearchRefinementValue : SearchRefinement, BrandRefinement {
    val value: String
    val label: String
    val hitCount: Int
    var isSelected: Boolean

    fun toggleSelection() {
        isSelected = !isSelected
    }
}
