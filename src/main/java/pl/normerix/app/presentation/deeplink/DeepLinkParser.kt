/*
 * Reads a category and optional search refinements from a deep-link string by finding the first
 * kategoria path segment. The next segment is the category ID, and the one after it, if not blank,
 * goes to paramsToRefinements. Any exception yields null.
 */
package pl.normerix.app.presentation.deeplink

import android.net.Uri
import pl.normerix.app.data.entities.DeepLinkCategory
import pl.normerix.app.data.entities.ShopProductSearchRefinement

fun String.getCategoryDeepLink(): Pair<DeepLinkCategory, List<ShopProductSearchRefinement>?>? {
    try {
        val uri = Uri.parse(this)
        val categoryBegin = uri.pathSegments.indexOf("kategoria")
        return if (categoryBegin != -1 && uri.pathSegments.size > categoryBegin + 1) {
            // A blank ID makes the whole result null, while a missing or blank parameter segment
            // leaves only the refinements null.
            val categoryId = uri.pathSegments[categoryBegin + 1].takeIf { it.isNotBlank() }
                ?: return null

            val params = if (uri.pathSegments.size > categoryBegin + 2) {
                val categoryParams = uri.pathSegments[categoryBegin + 2]
                if (categoryParams.isNotBlank()) {
                    DeepLinkParametersMapper().paramsToRefinements(categoryParams)
                } else {
                    null
                }
            } else {
                null
            }
            (DeepLinkCategory(id = categoryId, name = "")) to params
        } else {
            null
        }
    } catch (e: Exception) {
        return null
    }
}
