/*
 * Converts search responses of the LBX kind (facets and hits) into the app's refinement, filter
 * and product models, and turns selected refinements back into filter strings. Facets are looked
 * up by the names held in LBXRefinementDefinitions. The brand, category, price and rating facets
 * each go to their own converter, and facets named in the custom list become selected refinements.
 * toShopProductSearchFilters combines these results into one ShopProductSearchFilters with a fixed
 * set of sorting options. Going the other way, toSearchFilters emits "attributeId:value" strings,
 * where category paths are joined by "||", and product hits overlay their non-null attributes onto
 * ProductDetails whose id equals the hit url.
 */
package pl.normerix.app.data.entities.lbx

import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.data.entities.LBXRefinementDefinitions
import pl.normerix.app.data.entities.PriceOptionSearchRefinementValue
import pl.normerix.app.data.entities.PriceOptionsSearchRefinement
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductRatingSearchRefinement
import pl.normerix.app.data.entities.ProductRatingSearchRefinementValue
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.SelectedSearchRefinement
import pl.normerix.app.data.entities.ShopProductSearchFilters
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.data.entities.SortingOptionLabel
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.toAppCurrency
import pl.normerix.app.presentation.deeplink.DeepLinkParametersMapper
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

/**
 * Takes the first signed decimal number found anywhere in the value text, so "4.5 stars" gives 4.5
 * and "-1" gives -1.0. If the text has no number the result is null, and
 * toProductRatingRefinements drops that value.
 */
private fun extractRatingValue(value: ApiLBXFacetValue): Double? {
    return Regex("-?\\d+(\\.\\d+)?").find(value.value)?.value?.toDoubleOrNull()
}

/**
 * Returns the first facet whose name equals facetName. A null list, a null name or no match gives
 * null, which the nullable-receiver converters below turn into empty lists.
 */
fun findFacet(facets: List<ApiLBXFacet>?, facetName: String?): ApiLBXFacet? {
    return if (facetName == null || facets == null) null else facets.find { it.name == facetName }
}

/**
 * Needs exactly two numeric parts separated by "|". For example "10|20" becomes both prices
 * formatted by the currency and joined with " - ". Inputs such as "10", "10|20|30" or "a|20" give
 * null, and the caller then skips that value.
 */
private fun formatAsPriceRange(value: String, currency: AppCurrency): String? {
    val priceRange = value.split("|").takeIf { it.size == 2 } ?: return null
    val priceOne = priceRange[0].toDoubleOrNull() ?: return null
    val priceTwo = priceRange[1].toDoubleOrNull() ?: return null
    return "${currency.formatAsPrice(priceOne)} - ${currency.formatAsPrice(priceTwo)}"
}

fun List<ProductDetails>.injectLBXAttributes(
    lbxProducts: List<ApiLBXHit>
): List<ProductDetails> {
    // Products keep their order. The first hit whose url equals the product id supplies the
    // attributes, and a product with no matching hit or with null attributes is returned
    // unchanged.
    return map { product ->
        val lbxAttrs = lbxProducts
            .find { it.url == product.id }
            ?.attributes
        lbxAttrs?.let(product::injectLBXAttributes) ?: product
    }
}

/**
 * True only when the name is non-null, differs from the price, brand and rating names, and appears
 * in custom. Because elvis binds tighter than &&, a null definitions object or a null custom list
 * makes the last term false.
 */
fun ApiLBXFacet.isSelectedRefinement(lbxRefinementDefinitions: LBXRefinementDefinitions?) =
    this.name != lbxRefinementDefinitions?.price
            && this.name != lbxRefinementDefinitions?.brand
            && this.name != lbxRefinementDefinitions?.trustmateAverageGrade
            && this.name != null
            && lbxRefinementDefinitions?.custom?.contains(this.name) ?: false

/**
 * Wraps all facet values into a single brand refinement, using each value as both value and label
 * and 0 when the hit count is missing. A null facet or null values gives an empty list, while
 * non-null values with a null name throw at name!!.
 */
fun ApiLBXFacet?.toDraroRix(): List<BrandSearchRefinement> {
    return this?.values?.let {
        listOf(
            BrandSearchRefinement(
                attributeId = this.name!!,
                label = this.name,
                values = it.map { facetValue ->
                    SearchRefinementValue(
                        hitCount = facetValue.hitsCount ?: 0,
                        value = facetValue.value,
                        label = facetValue.value,
                        isSelected = false,
                        categoryLabel = this.name
                    )
                }
            )
        )
    }.orEmpty()
}

/**
 * Builds the category tree with an explicit stack instead of recursion. Each popped (API value,
 * node) pair gets its children attached only when its level is non-null and below maxLevel. With
 * maxLevel 2, a level-1 value gains children but level-2 children get none, and a null level stops
 * expansion. Missing hit counts become -1 here rather than 0.
 */
private fun ApiLBXFacetValue.toCategorySearchRefinementValueIterative(
    attributeId: String,
    maxLevel: Int
): CategorySearchRefinementValue {
    val root = CategorySearchRefinementValue(
        hitCount = this.hitsCount ?: -1,
        value = this.value,
        label = this.value,
        values = mutableListOf(),
        isSelected = false,
        parent = null,
        attributeId = attributeId
    )
    val stack = ArrayDeque<Pair<ApiLBXFacetValue, CategorySearchRefinementValue>>()
        .apply { add(this@toCategorySearchRefinementValueIterative to root) }
    while (stack.isNotEmpty()) {
        val (currentApiValue, currentNode) = stack.removeLast()
        val level = currentApiValue.level
        if (level != null && level < maxLevel) {
            currentApiValue.children?.forEach { childApi ->
                val childNode = CategorySearchRefinementValue(
                    hitCount = childApi.hitsCount ?: -1,
                    value = childApi.value,
                    label = childApi.value,
                    values = mutableListOf(),
                    isSelected = false,
                    parent = currentNode,
                    attributeId = attributeId
                )
                (currentNode.values as MutableList<CategorySearchRefinementValue>).add(childNode)
                // The child is linked both ways, through its parent pointer and through the
                // parent's values, and toSelectedCategoryRefinements later walks those parent
                // pointers.
                stack.add(childApi to childNode)
            }
        }
    }
    return root
}

fun ApiLBXFacet?.toLBXCategoryRefinements(
    attributeId: String,
    maxLevel: Int?
): List<CategorySearchRefinement> {
    // A null, zero or negative depth yields no category refinement at all, rather than one with
    // empty values.
    if (maxLevel == null || maxLevel <= 0) {
        return emptyList()
    }
    val values = this?.values?.map { facetValue ->
        facetValue.toCategorySearchRefinementValueIterative(attributeId, maxLevel)
    }.orEmpty()
    // Once the depth is valid, exactly one refinement with a blank label is returned, even when
    // the facet is null and values is empty.
    return listOf(
        CategorySearchRefinement(
            attributeId = attributeId,
            label = "",
            values = values,
            isLBXEnabled = true
        )
    )
}

fun DeepLinkRouter.DashboardDeepLinkType.Search.toLBXSearchDeepLink(
    sitePreferences: SitePreferences,
    parametersMapper: DeepLinkParametersMapper
): DeepLinkRouter.DashboardDeepLinkType.Search {
    // Removes the leading "q=<query>&" and gives the rest of the query string to the mapper to
    // rebuild refinements. If the prefix is absent the whole string is passed on, and a null
    // fullQuery sets refinements to null.
    val lbxParams = this.fullQuery
        ?.removePrefix("q=${this.query}&")
        ?.let { path ->
            parametersMapper.paramsToLBXRefinements(
                path,
                sitePreferences.lbxRefinementDefinitions
            )
        }
    return this.copy(refinements = lbxParams)
}

fun ApiLBXFacet?.toPriceOptionsRefinements(currency: AppCurrency): List<PriceOptionsSearchRefinement> {
    return this?.values?.let { values ->
        listOf(
            PriceOptionsSearchRefinement(
                attributeId = this.name!!,
                label = this.name,
                values = values
                    .mapNotNull {
                        // Values that are not a two-part numeric range are dropped. The label
                        // carries the formatted range, while value keeps the raw text so it can be
                        // sent back as a filter.
                        val label = formatAsPriceRange(it.value, currency) ?: return@mapNotNull null
                        PriceOptionSearchRefinementValue(
                            hitCount = it.hitsCount ?: 0,
                            label = label,
                            value = it.value,
                            isSelected = false
                        )
                    }
            )
        )
    }.orEmpty()
}

/**
 * Hits with a null url are skipped, and a null list gives an empty one.
 */
fun List<ApiLBXHit>?.toProductIds(): List<String> =
    this?.mapNotNull { it.url }.orEmpty()

fun ApiLBXFacet?.toProductRatingRefinements(): List<ProductRatingSearchRefinement> {
    return this?.values?.let { values ->
        listOf(
            ProductRatingSearchRefinement(
                attributeId = this.name!!,
                label = this.name,
                values = values
                    .mapNotNull {
                        // Only values containing a number become rating values, and ratingValue
                        // holds the parsed number while value and label keep the raw text.
                        val value = extractRatingValue(it).let { rating ->
                            if (rating != null) {
                                ProductRatingSearchRefinementValue(
                                    hitCount = it.hitsCount ?: 0,
                                    value = it.value,
                                    label = it.value,
                                    isSelected = false,
                                    ratingValue = rating,
                                    categoryLabel = this.name
                                )
                            } else {
                                null
                            }
                        }
                        value
                    }
            )
        )
    }.orEmpty()
}

/**
 * For each non-category refinement, only the first selected value is emitted, as
 * "attributeId:value", and refinements with nothing selected emit nothing. Category values come
 * separately from the first CategorySearchRefinement. When the category name is null, the first
 * filter drops only refinements whose attributeId is null, and no category strings are appended.
 */
fun List<ShopProductSearchRefinement>.toSearchFilters(
    lbxRefinementDefinitions: LBXRefinementDefinitions?
): List<String> =
    this
        .filter { it.attributeId != lbxRefinementDefinitions?.category }
        .mapNotNull {
            it.values?.find { value -> value.isSelected == true }
                ?.let { value -> it.attributeId + ":" + value.value }
        } +
            lbxRefinementDefinitions?.category?.let { categoryName ->
                this
                    .filterIsInstance<CategorySearchRefinement>()
                    .firstOrNull()
                    ?.values
                    .toSelectedCategoryRefinements()
                    .map { "$categoryName:$it" }
            }.orEmpty()

/**
 * Only the entries of this list are checked, not their nested children. Each selected entry
 * becomes a path of at most three levels (grandparent, parent, itself) joined by "||", and empty
 * ancestors are skipped. For example, "Shoes" under "Men" under "Clothes" gives
 * "Clothes||Men||Shoes", and a root entry gives just its own value.
 */
fun List<CategorySearchRefinementValue>?.toSelectedCategoryRefinements(): List<String> {
    return this?.mapNotNull { item ->
        if (item.isSelected) {
            val currentLabel = item.value
            val parentLabel = item.parent?.value
            val rootLabel = item.parent?.parent?.value

            val result = buildString {
                if (!rootLabel.isNullOrEmpty()) {
                    append(rootLabel)
                }
                if (!parentLabel.isNullOrEmpty()) {
                    if (isNotEmpty()) {
                        append("||")
                    }
                    append(parentLabel)
                }
                // The separator is added only after an ancestor has been written, so the path
                // never starts with "||".
                if (isNotEmpty()) {
                    append("||")
                }
                append(currentLabel)
            }
            result
        } else {
            null
        }
    }.orEmpty()
}

fun List<ApiLBXFacet>?.toSelectedRefinements(
    lbxRefinementDefinitions: LBXRefinementDefinitions?
): List<SelectedSearchRefinement> =
    this
        ?.filter { it.isSelectedRefinement(lbxRefinementDefinitions) }
        ?.map { facet ->
            val facetValue = facet.values?.firstOrNull()
            // Each qualifying custom facet becomes one refinement holding a single value taken
            // from its first facet value. A facet without values gets "true" as value and label
            // with 0 hits, and isSelected stays false.
            SelectedSearchRefinement(
                attributeId = facet.name!!,
                label = facet.name,
                values = listOf(
                    SearchRefinementValue(
                        hitCount = facetValue?.hitsCount ?: 0,
                        value = facetValue?.value ?: "true",
                        label = facetValue?.value ?: "true",
                        isSelected = false,
                        categoryLabel = facet.name
                    )
                )
            )
        }
        .orEmpty()

// This function does not include search query in filters
fun List<ApiLBXFacet>?.toShopProductSearchFilters(
    lbxRefinementDefinitions: LBXRefinementDefinitions?,
    currency: AppCurrency,
    maxLevel: Int?,
): ShopProductSearchFilters {
    val filtered = this
    // Brand, price options and rating come from the facets named in the definitions, and the
    // category depth defaults to 2 when maxLevel is null. Price ranges, colors and custom
    // refinements are always empty here. The five sorting options are fixed, none of them is
    // selected, and relevance uses an empty id.
    return ShopProductSearchFilters(
        draroRix = findFacet(filtered, lbxRefinementDefinitions?.brand).toDraroRix(),
        categoryRefinements = lbxRefinementDefinitions
            ?.category
            .takeIf { it != null }
            ?.let { categoryParam ->
                findFacet(filtered, categoryParam)
                    .toLBXCategoryRefinements(categoryParam, maxLevel ?: 2)
            }.orEmpty(),
        priceRefinements = emptyList(),
        priceOptionsRefinements = findFacet(filtered, lbxRefinementDefinitions?.price)
            .toPriceOptionsRefinements(currency),
        selectedRefinements = this.toSelectedRefinements(lbxRefinementDefinitions),
        colorRefinements = emptyList(),
        productRatingsRefinements = findFacet(filtered, lbxRefinementDefinitions?.trustmateAverageGrade)
            .toProductRatingRefinements(),
        customRefinements = emptyList(),
        sortingOptions = SortingOptions(
            sortingOptions = listOf(
                SortingOption(
                    id = "",
                    label = SortingOptionLabel.ResId(R.string.sort_order_relevance),
                    isSelected = false
                ),
                SortingOption(
                    id = "title:asc",
                    label = SortingOptionLabel.ResId(R.string.sort_order_name_asc),
                    isSelected = false
                ),
                SortingOption(
                    id = "title:desc",
                    label = SortingOptionLabel.ResId(R.string.sort_order_name_desc),
                    isSelected = false
                ),
                SortingOption(
                    id = "price:asc",
                    label = SortingOptionLabel.ResId(R.string.sort_order_price_asc),
                    isSelected = false
                ),
                SortingOption(
                    id = "price:desc",
                    label = SortingOptionLabel.ResId(R.string.sort_order_price_desc),
                    isSelected = false
                )
            )
        )
    )
}

/**
 * Each field takes the LBX attribute when it is non-null and otherwise keeps the product's own
 * value. Currency also falls back to the existing one when the attribute is null or toAppCurrency
 * returns null.
 */
fun ProductDetails.injectLBXAttributes(
    lbxAttributes: ApiLBXAttributes
): ProductDetails = this.copy(
    name = lbxAttributes.lbxName ?: this.name,
    shortDescription = lbxAttributes.lbxShortDescription ?: this.shortDescription,
    reviewsCount = lbxAttributes.lbxTrustmateReviewsCount ?: this.reviewsCount,
    rating = lbxAttributes.lbxTrustmateAverageGrade ?: this.rating,
    currency = lbxAttributes.lbxCurrency?.toAppCurrency() ?: this.currency,
    images = lbxAttributes.lbxImages ?: this.images
)
