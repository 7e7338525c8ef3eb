/*
 * Deserializes the search suggestion payload into category and product suggestion parts, either of
 * which may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchSuggestions(

    @SerialName("category_suggestions")
    val categorySuggestions: ApiCategorySuggestions?,

    @SerialName("product_suggestions")
    val productSuggestions: ApiProductSuggestions?,

    )
