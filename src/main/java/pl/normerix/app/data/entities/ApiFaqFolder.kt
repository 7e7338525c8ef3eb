/*
 * Deserializes the nested FAQ folder tree, renaming two JSON keys, and converts it into main
 * categories. The validity checks decide what the conversion keeps, so its non-null assertions
 * only meet values already checked.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiFaqFolder(
    val id: String?,
    val name: String?,
    val folders: List<ApiFaqFolder>?,
    @SerialName("c_contents") val contents: List<ApiFaqContent>?,
    @SerialName("c_folderCategoryImageMobileApp") val iconUrl: String?
)
{
    /**
     * Checked per category; a folder passes even when all its contents fail isValid, leaving a
     * category with no articles.
     */
    fun hasContentAndValid(): Boolean
    {
        return (!contents.isNullOrEmpty() && !id.isNullOrBlank() && !name.isNullOrBlank())
    }

    /**
     * Checked per main category; if every sub-folder fails hasContentAndValid, the main category
     * still appears with an empty category list.
     */
    fun hasFoldersAndValid(): Boolean
    {
        return (!folders.isNullOrEmpty() && !id.isNullOrBlank() && !name.isNullOrBlank())
    }
}

/**
 * The root folder's valid sub-folders become main categories, their valid sub-folders the
 * categories, and the valid contents of those the articles.
 */
fun ApiFaqFolder.toFaqMainCategories(): List<FaqMainCategory> =
    folders.orEmpty().filter { it.hasFoldersAndValid() }.map { main ->
        FaqMainCategory(
            id = main.id!!,
            name = main.name!!,
            iconUrl = main.iconUrl,
            categories = main.folders.orEmpty().filter { it.hasContentAndValid() }.map { category ->
                FaqCategory(
                    id = category.id!!,
                    name = category.name!!,
                    articles = category.contents.orEmpty().filter { it.isValid }
                        .map { FaqArticle(it.id!!, it.name!!, it.body!!, category.id) }
                )
            }
        )
    }
