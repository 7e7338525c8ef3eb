/*
 * Sorts the search response's refinements into filter groups. The refinements are first split into
 * flags (a single "true" value on an attribute outside the grouped set) and the rest. Brand,
 * category, price and colour each take their group by exact id, and rating groups take ids ending
 * in the rating suffix. Everything else left over becomes a custom refinement. Category values are
 * built recursively into a tree whose nodes know their parent. Price options are always empty, and
 * sorting options are copied with text labels.
 */
package pl.normerix.app.data.entities

/**
 * The shop search's refinements sorted into the filter groups by attribute id, as the deep-link
 * parameters name them: "brand", "cgid" (category tree), "price", "c_color", the star rating, and
 * flags whose only value is "true" (selected refinements); any other attribute (promotions among
 * them) is a custom refinement. Price options come from LBX search only.
 */
fun ApiShopProductsResponse.toShopProductSearchFilters(): ShopProductSearchFilters {
    // A response without refinements gives empty groups everywhere. Sorting options are still
    // copied.
    val all = refinements.orEmpty()
    // A refinement with null values is read as having none.
    fun ApiShopProductSearchRefinement.values() = values.orEmpty()
    // Each value keeps its hit count, label and value, and takes the refinement's own label as its
    // category label.
    fun ApiShopProductSearchRefinement.plainValues() =
        values().map { SearchRefinementValue(it.hitCount, it.label, it.value, categoryLabel = label) }
    // This needs exactly one value equal to "true". Values ["true"] make a flag, but
    // ["true","false"], ["false"] or no values do not.
    fun ApiShopProductSearchRefinement.isFlag() = values().singleOrNull()?.value == "true"
    // The grouped set is checked first. So "brand" with a single "true" value stays grouped, and
    // "c_isNew" with ["true"] becomes a flag.
    val (flags, grouped) = all.partition { it.attributeId !in GROUPED_ATTRIBUTES && it.isFlag() }
    // This is an exact id match. An attribute sent twice gives two entries in its group.
    fun byId(id: String) = grouped.filter { it.attributeId == id }
    // Rating and custom refinements read from grouped. A rating attribute whose only value is
    // "true" therefore lands among the flags.
    return ShopProductSearchFilters(
        draroRix = byId("brand").map { BrandSearchRefinement(it.attributeId, it.label, it.plainValues()) },
        categoryRefinements = byId("cgid").map { refinement ->
            CategorySearchRefinement(refinement.attributeId, refinement.label, refinement.values().map { it.toCategoryValue(null, refinement.attributeId) })
        },
        priceRefinements = byId("price").map { refinement ->
            PriceSearchRefinement(refinement.attributeId, refinement.label, refinement.values().map { PriceSearchRefinementValue(it.hitCount, it.label, it.value) })
        },
        priceOptionsRefinements = emptyList(),
        selectedRefinements = flags.map { SelectedSearchRefinement(it.attributeId, it.label, it.plainValues()) },
        colorRefinements = byId("c_color").map { refinement ->
            ColorSearchRefinement(
                refinement.attributeId, refinement.label,
                refinement.values().map { ColorSearchRefinementValue(it.hitCount, it.label, it.value, it.presentationId ?: it.description.orEmpty(), categoryLabel = refinement.label) },
            )
        },
        productRatingsRefinements = grouped.filter { it.attributeId.endsWith(RATING_ATTRIBUTE) }.map { refinement ->
            ProductRatingSearchRefinement(
                refinement.attributeId, refinement.label,
                refinement.values().map { ProductRatingSearchRefinementValue(it.hitCount, it.label, it.value, ratingValue = it.value.toDoubleOrNull(), categoryLabel = refinement.label) },
            )
        },
        customRefinements = grouped
            .filter { it.attributeId !in GROUPED_ATTRIBUTES && !it.attributeId.endsWith(RATING_ATTRIBUTE) }
            .map { CustomSearchRefinement(it.attributeId, it.label, it.plainValues()) },
        sortingOptions = SortingOptions(sortingOptions.map { SortingOption(it.id, SortingOptionLabel.Text(it.label)) }),
    )
}

/**
 * Matched as a suffix, so any attribute id ending with this text is a rating refinement.
 */
private const val RATING_ATTRIBUTE = "StarRatingBase"

/**
 * These ids are never treated as flags and are excluded from custom refinements.
 */
private val GROUPED_ATTRIBUTES = setOf("brand", "cgid", "price", "c_color")

/** A category value with its subcategories below it, each knowing its parent. */
private fun ApiShopProductSearchRefinementValue.toCategoryValue(
    parent: CategorySearchRefinementValue?,
    attributeId: String,
): CategorySearchRefinementValue {
    // The children list starts empty and is filled only after the node exists. This way each child
    // can be built with this node as its parent.
    val children = mutableListOf<CategorySearchRefinementValue>()
    val value = CategorySearchRefinementValue(hitCount, label, value, children, parent = parent, attributeId = attributeId)
    // Sub-values are converted to any depth, and each level passes the same attribute id down. A
    // value without sub-values gets no children.
    values.orEmpty().mapTo(children) { it.toCategoryValue(value, attributeId) }
    return value
}
