package pl.normerix.app.data.entities

/**
 * Adds each refinement with a selection to the product-search query as the next free
 * "refine_N" = "attributeId=value1|value2"; a price refinement reads its bounds, "price=(10..50)".
 * Sorting travels in its own parameter and is left out.
 */
fun List<ShopProductSearchRefinement>.addToRefineQuery(query: MutableMap<String, String>) {
    var index = query.keys.count { it.startsWith("refine_") }
    forEach { refinement ->
        val value = when {
            refinement is SortSearchRefinement -> null
            refinement is PriceSearchRefinement ->
                refinement.takeIf { !it.minPrice.isNullOrBlank() || !it.maxPrice.isNullOrBlank() }?.refinementValues()
            refinement.hasSelectedValues() -> refinement.filterSelectedValues().refinementValues()
            else -> null
        } ?: return@forEach
        query["refine_${++index}"] = "${refinement.attributeId}=$value"
    }
}

/** The sub-categories of a category refinement value, without the brand categories ("brands_…"). */
fun CategorySearchRefinementValue.removeAllWithBrandsPrefix(): List<CategorySearchRefinementValue> =
    values.orEmpty().filterNot { it.value.startsWith("brands_") }

/**
 * The stored refinements with the selection of [selection] taken over: a refinement of the same
 * attribute replaces the stored one in its place, one of a new attribute goes at the end.
 */
fun List<ShopProductSearchRefinement>.updateRefinementsSelection(
    selection: List<ShopProductSearchRefinement>,
): List<ShopProductSearchRefinement> =
    map { stored -> selection.firstOrNull { it.attributeId == stored.attributeId } ?: stored } +
        selection.filter { new -> none { it.attributeId == new.attributeId } }
