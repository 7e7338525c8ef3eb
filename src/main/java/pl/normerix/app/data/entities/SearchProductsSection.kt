package pl.normerix.app.data.entities

/**
 * Section containing products which matches search result.
 * @param items Products found by search.
 */
data class SearchProductsSection(
    val items: List<SearchProductResult>
) : SearchSection {
    /**
     * A list holding only SearchProductHeader still counts as non-empty.
     */
    override fun isEmpty(): Boolean =
        items.isEmpty()
}
