/*
 * Decodes a suggested category whose fields are all nullable, and checks whether it is complete.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSuggestedCategory(
    val id: String?,
    val name: String?,
    @SerialName("parent_category_name")
    val parentCategoryName: String?,
    @SerialName("c_productsCount")
    val productsCount: Int?
) {
    fun isValid(): Boolean {
        // A null count is read as 0, so a category with no count fails.
        return id != null && name != null && parentCategoryName != null && (productsCount ?: 0) > 0
    }
}
