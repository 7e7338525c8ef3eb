/*
 * Models one decoded search hit. It checks the hit's type against fixed strings and reads its
 * title and category, falling back across nullable attributes.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXHit(
    val url: String?,
    val type: String?,
    val attributes: ApiLBXAttributes?
) {
    fun isValid(): Boolean = url != null && (attributes?.titleUntouched != null || attributes?.title != null)
    fun isItem(): Boolean = type == "item"
    fun isCategory(): Boolean = type == "category"
    fun isQuery(): Boolean = type == "query"
    fun getProductCategoryName(): String {
        return attributes?.ancestors?.firstOrNull()?.fields?.title ?: ""
    }

    fun getTitle(): String {
        // Call isValid() first: if neither title is set, the !! throws.
        return attributes?.titleUntouched ?: attributes?.title!!
    }
}
