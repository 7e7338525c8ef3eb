/*
 * Holds a colour filter attribute, its label and its values, and can reduce itself to only the
 * selected values.
 */
package pl.normerix.app.data.entities

import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<ColorSearchRefinementValue>
) : ShopProductSearchRefinement {
    /**
     * Returns a new copy, and this instance keeps all its values.
     */
    override fun filterSelectedValues(): ColorSearchRefinement =
        copy(values = values.filter { it.isSelected })
}
