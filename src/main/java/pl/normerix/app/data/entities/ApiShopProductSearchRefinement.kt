package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShopProductSearchRefinement(
    @SerialName("attribute_id")
    val attributeId: String,
    val label: String,
    val values: List<ApiShopProductSearchRefinementValue>?,
) {
    /**
     * Return whether provided refinement can have two selection - true and false
     */
    val isSelectedType: Boolean
        get() {
            // Only the first value decides. Null or empty values yield null, which matches neither
            // string, so this returns false.
            return values?.firstOrNull()?.value.let { it == "true" || it == "false" }
        }
}
