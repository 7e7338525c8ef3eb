/*
 * Parcelable category tree node whose derived checks and search parameters come from its id, its
 * parent ids and its nullable flags, where a null flag counts as false.
 */
package pl.normerix.app.data.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopCategory(
    override val id: String,
    override val name: String?,
    val subcategories: List<ShopCategory>,
    val bestsellersSubcategory: BestsellersCategory?,
    val pageTitle: String?,
    val pageDescription: String?,
    val isBrand: Boolean?,
    val disableCategoryTitle: Boolean?,
    val isSpecial: Boolean?,
    val isPromotion: Boolean?,
    val isPremium: Boolean?,
    val showInMenu: Boolean?,
    val showInMobile: Boolean?,
    val thumbnail: String?,
    val circleImage: String?,
    val parentCategoryId: String?,
    var parentPromotionId: String? = null,
    val categoryHeader: CategoryHeader
) : ShopSearchable, CategorySection, Parcelable {

    fun hasSubcategories() = subcategories.isNotEmpty()

    /**
     * Kotlin string concatenation turns a null parent into "null"; for example, parent "shoes"
     * matches id "shoes_bestsellers".
     */
    fun isBestsellersCategory() = id == parentCategoryId + "_bestsellers"

    fun isBrandsCategory() = (id == "brands")

    /**
     * && binds before ||, so the category shows when it is a non-brand shown in the menu or is
     * flagged for mobile, but never when it is a bestsellers one.
     */
    fun isMobileCategory() = ((isBrand != true) && (showInMenu == true) || (showInMobile == true)) && !isBestsellersCategory()

    override fun moreCategoriesSupported() = !id.contains("brands")

    override fun refineValue(): Map<String, String> {
        // The cgid entry is always present; pmid is added as refine_2 only when a parent promotion
        // is set.
        val map = mutableMapOf("refine_1" to "cgid=$id")
        parentPromotionId?.let {
            map["refine_2"] = "pmid=$it"
        }
        return map
    }

    // Only the ids that are set, in order: own, parent category, parent promotion
    override fun taxonomy() = listOfNotNull(id, parentCategoryId, parentPromotionId).toTypedArray()

    override fun isPremium(): Boolean = id.startsWith("premium") || isPremium == true
}
