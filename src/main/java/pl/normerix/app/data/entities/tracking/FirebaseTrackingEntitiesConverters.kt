/*
 * Turns product and cart data into Android Bundles of Firebase Analytics item parameters, and
 * builds content-group lists and recommendation list names. List converters map each element to
 * ProductTrackingData with its position as the index, then make one Bundle per item. Both public
 * Bundle entry points hand off to one private writer, so every item gets the same keys. A
 * content-group list whose first entry contains "Category page" is treated as a label followed by
 * category names: those names become item categories and the label is dropped from list names.
 */
package pl.normerix.app.data.entities.tracking

import android.os.Bundle
import analytics.RecommendationModel
import analytics.RecommendationPlacement
import analytics.ViewMode
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductDetails

/**
 * Item name, promotion id and promotion name are cut to this many characters before they are
 * written.
 */
const val FIREBASE_MAX_VALUE_LENGTH = 100
private const val CATEGORY_PAGE = "Category page"
private const val CATEGORY_CONTENT_GROUP1 = "Category page I"
private const val CATEGORY_CONTENT_GROUP2 = "Category page II"
private const val CATEGORY_CONTENT_GROUP3 = "Category page III"

/**
 * Each product's position in this list, starting at 0, is passed on as its index.
 */
fun List<ProductDetails>.toFirebaseProductBundleArray(
    contentGroup: List<String>,
    itemListId: String? = null,
): Array<Bundle> =
    this.mapIndexed { index, product ->
        product
            .toProductTracking(index = index)
            .toFirebaseArrayItemProductParams(contentGroup, itemListId = itemListId)
    }.toTypedArray()

/**
 * Each cart item's quantity and its position in the list are passed to toProductTracking.
 */
fun List<CartItem>.toFirebaseProductBundleList(
    contentGroup: List<String>,
    itemListId: String?,
): List<Bundle> =
    this.mapIndexed { index, cartItem ->
        cartItem
            .toProductTracking(cartItem.quantity, index)
            .toFirebaseArrayItemProductParams(contentGroup, itemListId = itemListId)
    }

/**
 * Makes a new Bundle on each call, and the optional values default to null.
 */
fun ProductTrackingData.toFirebaseArrayItemProductParams(
    contentGroup: List<String>,
    suggestedItem: String? = null,
    itemListId: String? = null,
    itemListName: String? = null,
): Bundle =
    Bundle()
        .also {
            it.addFirebaseArrayItemProductParams(
                productTrackingData = this,
                suggestedItem = suggestedItem,
                contentGroup = contentGroup,
                itemListId = itemListId,
                itemListName = itemListName,
            )
        }

fun Bundle.addFirebaseArrayItemProductParams(
    productTrackingData: ProductTrackingData,
    suggestedItem: String?,
    contentGroup: List<String>,
    itemListId: String?,
    itemListName: String?,
): Bundle {
    this.addFirebaseProductStandardParams(
        productTrackingData = productTrackingData,
        contentGroup = contentGroup,
        suggestedItem = suggestedItem,
        itemListId = itemListId,
        itemListName = itemListName,
    )

    return this
}

/**
 * Writes the same keys as addFirebaseArrayItemProductParams, but the optional values default to
 * null. The receiver is changed in place and then returned.
 */
fun Bundle.addFirebaseProductParams(
    productTrackingData: ProductTrackingData,
    contentGroup: List<String>,
    suggestedItem: String? = null,
    itemListId: String? = null,
    itemListName: String? = null,
): Bundle {
    this.addFirebaseProductStandardParams(
        productTrackingData = productTrackingData,
        contentGroup = contentGroup,
        suggestedItem = suggestedItem,
        itemListId = itemListId,
        itemListName = itemListName,
    )

    return this
}

/**
 * Keys are written in order, so a later put with the same key replaces an earlier one.
 */
private fun Bundle.addFirebaseProductStandardParams(
    productTrackingData: ProductTrackingData,
    contentGroup: List<String>,
    suggestedItem: String?,
    itemListId: String?,
    itemListName: String?,
): Bundle = this.apply {
    putString("item_id", productTrackingData.id)
    productTrackingData.toProductItemNameValue(FIREBASE_MAX_VALUE_LENGTH)?.let { putString("item_name", it) }
    productTrackingData.currency?.let { putString("currency", it) }
    // Discount is the regular price minus the promo price, e.g. 100.0 and 80 give 20.0.
    productTrackingData.promoPrice?.let {
        putDouble("discount", (productTrackingData.price - it))
    }
    productTrackingData.brand?.let { putString("item_brand", it) }
    // Entries 1 to 5 are copied into item_category to item_category5 only when entry 0 holds the
    // category label. Entry 0 itself is never written here.
    if (contentGroup.firstOrNull()?.contains(CATEGORY_PAGE) == true) {
        contentGroup.getOrNull(1)?.let { putString("item_category", it) }
        contentGroup.getOrNull(2)?.let { putString("item_category2", it) }
        contentGroup.getOrNull(3)?.let { putString("item_category3", it) }
        contentGroup.getOrNull(4)?.let { putString("item_category4", it) }
        contentGroup.getOrNull(5)?.let { putString("item_category5", it) }
    }
    // This runs after the content-group block, so a non-null primaryCategoryId replaces the
    // item_category taken from entry 1.
    productTrackingData.primaryCategoryId?.let { putString("item_category", it) }
    // Supplier name and id likewise replace item_category4 and item_category5.
    productTrackingData.supplierInfo?.let {
        putString("item_category4", it.supplierName)
        putString("item_category5", it.supplierId)
    }
    productTrackingData.variant?.let { putString("item_variant", it) }
    // Both price and current_price hold the promo price when one is set, else the regular price.
    putDouble("price", productTrackingData.promoPrice?.toDouble() ?: productTrackingData.price)
    productTrackingData.promotionId?.let { putString("promotion_id", it.take(FIREBASE_MAX_VALUE_LENGTH)) }
    productTrackingData.promotionName?.let { putString("promotion_name", it.take(FIREBASE_MAX_VALUE_LENGTH)) }
    putInt("quantity", productTrackingData.quantity)
    putDouble("current_price", productTrackingData.promoPrice?.toDouble()
        ?: productTrackingData.price)
    putString("item_description", productTrackingData.shortDescription)
    productTrackingData.isAvailable?.run {
        putString("item_availability", this.toString())
    }
    productTrackingData.supplierInfo?.let {
        putString("supplier_name", it.supplierName)
        putString("supplier_id", it.supplierId)
    }
    productTrackingData.offerSource?.let { putString("offer_source", it ) }
    // Written only when both values are present, as "rating/count", e.g. 4.5 and 12 give "4.5/12".
    if (productTrackingData.rating != null && productTrackingData.reviewsCount != null) {
        putString("item_reviews",
            "${productTrackingData.rating}/${productTrackingData.reviewsCount}")
    }
    putInt("index", productTrackingData.index)
    putString("regular_price", productTrackingData.regularPrice.toString())
    putString("other_tags", productTrackingData.otherTags)
    val itemDescriptionType = if (productTrackingData.isFullDescription) ViewMode.FULL else ViewMode.COMPACT
    putString("item_description_type", itemDescriptionType.label)
    // coupon is written even when suggestedItem is null, unlike item_list_id and item_list_name.
    putString("coupon", suggestedItem)
    itemListId?.run { putString("item_list_id", this) }
    itemListName?.run { putString("item_list_name", this) }
}

/**
 * Puts a label in front, chosen by the list size: 1 entry gives "Category page I", 2 gives "II", 3
 * or more give "III". E.g. ["Tools","Drills"] becomes ["Category page II","Tools","Drills"]. An
 * empty list returns an empty copy.
 */
fun List<String>.toCategoryContentGroup(): List<String> {
    if (this.isEmpty()) return this.toList()
    val categoriesContentGroup = this.toMutableList()
    val group =
        when (categoriesContentGroup.size) {
            1 -> CATEGORY_CONTENT_GROUP1
            2 -> CATEGORY_CONTENT_GROUP2
            else -> CATEGORY_CONTENT_GROUP3
        }
    categoriesContentGroup.add(0, group)

    return categoriesContentGroup
}

/**
 * Fills content_group to content_group5 from the first five entries. Missing entries are stored as
 * null, and entries past the fifth are ignored.
 */
fun Bundle.addContentGroup(contentGroup: List<String>) {
    listOf(
        "content_group",
        "content_group2",
        "content_group3",
        "content_group4",
        "content_group5",
    ).forEachIndexed { index, name ->
        this.putString(name, contentGroup.getOrNull(index))
    }
}

/**
 * Joins in this order: the placement label, "_page_", "-" plus the section name in lowercase with
 * spaces as hyphens, the category path, then the SALESFORCE model label. E.g. section "Top Picks"
 * adds "-top-picks".
 */
fun RecommendationPlacement.buildListName(
    pageName: String? = null,
    sectionName: String? = null,
    categoriesTree: List<String>? = null,
): String = buildString {
    append(this@buildListName.label)
    pageName?.let { append("_${it}_") }
    sectionName?.let {
        append("-")
        append(it.lowercase().replace(" ", "-"))
    }
    categoriesTree?.let { append(it.toListingName()) }
    append(RecommendationModel.SALESFORCE.label)
}

/**
 * Drops the leading label entry, joins the rest with a leading hyphen and lowercases the result.
 * E.g. ["Category page II","Tools","Drills"] gives "-tools-drills", and a lone label gives "-".
 */
private fun List<String>.toListingName(): String {
    if (this.isEmpty()) return ""
    return this
        .run {
            when {
                this.first().contains(CATEGORY_PAGE) -> this.subList(1, this.size)
                else -> this
            }
        }
        .joinToString(separator = "-", prefix = "-")
        .lowercase()
}

/**
 * Behaves the same as the List version, so the two must be changed together.
 */
fun Array<String>.toCategoryContentGroup(): List<String> {
    if (this.isEmpty()) return this.toList()
    val categoriesContentGroup = this.toMutableList()
    val group =
        when (categoriesContentGroup.size) {
            1 -> CATEGORY_CONTENT_GROUP1
            2 -> CATEGORY_CONTENT_GROUP2
            else -> CATEGORY_CONTENT_GROUP3
        }
    categoriesContentGroup.add(0, group)

    return categoriesContentGroup
}
