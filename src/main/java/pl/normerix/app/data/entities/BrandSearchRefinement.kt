/*
 * A parcelable refinement for one attribute whose values can be narrowed to the selected ones and
 * joined into a label.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandSearchRefinement(
    override val attributeId: String,
    override val label: String,
    override val values: List<SearchRefinementValue>,
) : ShopProductSearchRefinement, Parcelable {
    override fun filterSelectedValues(): ShopProductSearchRefinement {
        return copy(values = values.filter { it.isSelected })
    }

    /**
     * Joins the selected values' labels with ", ", e.g. selected "A" and "B" give "A, B"; returns
     * empty when hasSelectedValues is false.
     */
    fun selectedValuesLabel(): String {
        if (hasSelectedValues()) {
            return filterSelectedValues()
                .values
                .joinToString(separator = ", ") { it.label }
        }
        return ""
    }
}
