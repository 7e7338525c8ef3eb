/*
 * Serializable refinement definitions that flatten into one comma-separated facet string.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class LBXRefinementDefinitions(
    val category: String?,
    val custom: List<String>?,
    val brand: String?,
    val price: String?,
    val trustmateAverageGrade: String?
) {

    /**
     * Order is category, brand, price, grade, then custom entries; nulls are dropped, so all-null
     * input gives an empty string.
     */
    fun toFacets(): String {
        val result = mutableListOf<String?>()
        result.add(category)
        result.add(brand)
        result.add(price)
        result.add(trustmateAverageGrade)
        custom?.let { result.addAll(it) }

        return result.filterNotNull().joinToString(separator = ",")
    }
}
