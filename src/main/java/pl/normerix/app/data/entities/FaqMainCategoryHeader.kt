package pl.normerix.app.data.entities

import kotlinx.parcelize.Parcelize

/**
 * Header item for a categories section.
 */
@Parcelize
data class FaqMainCategoryHeader(
    val name: Int
) : FaqMainCategoryItem
