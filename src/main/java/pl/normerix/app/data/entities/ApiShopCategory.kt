/*
 * Describes one shop category as decoded from JSON with kotlinx.serialization; the nested category
 * list lets one decoded object hold a whole category tree.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has no default value, so under default Json settings every key must appear in the
 * input, though a null value is accepted for every field except type and id. All Boolean flags are
 * nullable, so a reader must decide how to treat null.
 */
@Serializable
data class ApiShopCategory(
    @SerialName("_type")
    val type: String,

    val id: String,

    @SerialName("c_mobileApp_alternativeID")
    val alternativeId: String?,

    val name: String?,

    @SerialName("categories")
    val subcategories: List<ApiShopCategory>?,

    @SerialName("page_title")
    val pageTitle: String?,

    @SerialName("page_description")
    val pageDescription: String?,

    @SerialName("parent_category_id")
    val parentCategoryId: String?,

    @SerialName("c_BrandPage")
    val isBrand: Boolean?,

    @SerialName("c_DisableCategoryTitleMobile")
    val disableCategoryTitle: Boolean?,

    @SerialName("c_enableCompare")
    val enableCompare: Boolean?,

    @SerialName("c_hideProductsCount")
    val hideProductsCount: Boolean?,

    @SerialName("c_isSpecial")
    val isSpecial: Boolean?,

    @SerialName("c_pinkCategory")
    val isPromotion: Boolean?,

    @SerialName("c_showInMenu")
    val showInMenu: Boolean?,

    @SerialName("c_ShowInMobile")
    val showInMobile: Boolean?,

    @SerialName("c_premiumCategory")
    val isPremium: Boolean?,

    val thumbnail: String?,

    @SerialName("c_CircleCategoryImage")
    val circleImage: String?,

    @SerialName("c_DescriptionMobileApp")
    val descriptionMobileApp: String?,

    @SerialName("c_ImageMobileApp")
    val imageMobileApp: String?,
)
