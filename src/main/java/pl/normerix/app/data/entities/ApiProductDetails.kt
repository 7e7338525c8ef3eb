/*
 * Describes the JSON payload for one product's details as a kotlinx.serialization data class, so a
 * Json decoder can turn the response straight into typed Kotlin values. @SerialName links each
 * key, often a "c_"-prefixed one, to a shorter property name. Nested objects and lists decode into
 * their own serializable types.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except brand has no default, so with the default Json settings each key must be
 * present in the payload, though the nullable ones may hold null. Only c_brand may be left out,
 * and brand is then null. id must be a non-null string. rating, reviewsCount and weight are typed
 * as String, so they stay as text and must be parsed before any numeric use.
 */
@Serializable
data class ApiProductDetails(
    val id: String,
    @SerialName("c_ShortProductID")
    val shortId: String?,
    val name: String?,
    @SerialName("long_description")
    val htmlLongDescription: String?,
    @SerialName("short_description")
    val shortDescription: String?,
    @SerialName("c_tabDescription")
    val htmlPageDescription: String?,
    @SerialName("c_ContainsRichContentDescription")
    val containsRichDescription: Boolean?,
    val prices: ApiProductPrices?,
    val currency: String?,
    @SerialName("image_groups")
    val imageGroups: List<ApiProductImageGroup>?,
    @SerialName("c_attrWeight")
    val weight: String?,
    @SerialName("c_attrUnitOfMeasure")
    val unitOfMeasure: String?,
    @SerialName("c_attrQuantityInUnitOfMeasure")
    val quantityInUnitOfMeasure: Double?,
    @SerialName("min_order_quantity")
    val minOrderQuantity: Int?,
    val master: ApiProductMaster?,
    val variants: List<ApiProductVariant>?,
    @SerialName("variation_attributes")
    val variationAttributes: List<ApiProductVariantAttribute>?,
    @SerialName("product_promotions")
    val productPromotions: List<ApiProductPromotion>?,
    @SerialName("c_StarRatingBase")
    val rating: String?,
    @SerialName("c_StarRatingCount")
    val reviewsCount: String?,
    @SerialName("c_PromoBadgeText")
    val badgeText: String?,
    @SerialName("c_attrOnPromotion")
    val isPromotion: Boolean?,
    @SerialName("c_attrSalePromotionFlag")
    val isSalePromotion: Boolean?,
    @SerialName("c_attrOnLoyalPromotion")
    val isLoyalPromotion: Boolean?,
    @SerialName("c_attrSearchNovelty")
    val isNovelty: Boolean?,
    @SerialName("c_attrSearchOnlyHebe")
    val isOnlyInHebe: Boolean?,
    @SerialName("c_attrDermoTested")
    val dermoTested: String?,
    @SerialName("c_attrOpenConsumeWithinXDays")
    val consumeWithin: String?,
    @SerialName("c_attrSafetyWarnings")
    val safetyWarnings: String?,
    @SerialName("c_attrWayOfUse")
    val wayOfUse: String?,
    @SerialName("c_attrIngredients")
    val ingredients: String?,
    @SerialName("c_explicitProductSetID")
    val productSetId: String?,
    val inventory: ApiProductInventory?,
    @SerialName("c_MaximumOrderableQuantity")
    val maximumQuantity: Int?,
    @SerialName("c_defaultVariantID")
    val defaultVariantId: String?,
    @SerialName("c_brand")
    val brand: String? = null,
)
