/*
 * Serializable holder for suggested categories, where the list itself may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiCategorySuggestions(
    val categories: List<ApiSuggestedCategory>?
)
