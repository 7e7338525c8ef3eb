/*
 * Serializable product details in which every field accepts JSON null; only variation_attributes
 * uses a snake_case key, and basePrice(quantity) multiplies the base price by a quantity.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class ApiProductAdditionalDetails(
    val imageGroups: List<ApiBasketItemImage>?,
    val maximumOrderableQuantity: Int?,
    val shortDescription: String?,
    val basePrice: Double?,
    val ats: Double?,
    val primaryCategoryId: String?,
    val brand: String?,
    @SerialName("variation_attributes")
    val variationAttributes: List<ApiProductVariantAttribute>?
) {
    /**
     * Returns null when basePrice is null; otherwise it multiplies in BigDecimal from the Double's
     * decimal text, so 0.1 times 3 gives 0.3, not 0.30000000000000004.
     */
    fun basePrice(quantity: Int): Double? {
        return basePrice?.let { price ->
            price.toBigDecimal().multiply(BigDecimal(quantity))
                .toDouble()
        }
    }
}
