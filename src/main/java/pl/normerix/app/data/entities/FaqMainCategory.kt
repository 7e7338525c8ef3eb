package pl.normerix.app.data.entities

import kotlinx.parcelize.Parcelize

/**
 * Question category.
 */
@Parcelize
data class FaqMainCategory(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val categories: List<FaqCategory>
) : FaqMainCategoryItem
