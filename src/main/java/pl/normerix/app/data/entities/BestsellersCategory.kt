/*
 * Searchable category holding optional bestseller products; it never supports more subcategories,
 * and hasItems treats null and empty lists alike.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BestsellersCategory(
    override val id: String,
    override val name: String?,
    val parentCategoryId: String?,
    val items: List<ProductDetails>? = null,
) : ShopSearchable, CategorySection, Parcelable {
    /**
     * For id "face" the result is {refine_1=cgid=face}.
     */
    override fun refineValue(): Map<String, String> {
        return mapOf(Pair("refine_1", "cgid=${id}"))
    }

    override fun moreCategoriesSupported(): Boolean {
        return false
    }

    /**
     * Lists id then parent, dropping a null parent.
     */
    override fun taxonomy(): Array<String> {
        return listOfNotNull(id, parentCategoryId).toTypedArray()
    }

    fun hasItems(): Boolean {
        return !(items == null || items.isEmpty())
    }
}
