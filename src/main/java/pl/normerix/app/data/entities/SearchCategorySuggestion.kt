package pl.normerix.app.data.entities

/**
 * Category search hint
 * @param category Category of suggested items
 */
data class SearchCategorySuggestion(
    val name: String,
    val productCategoryName: String,
    val category: ShopCategory,
    val productCount: Int?
): SearchSuggestion {
    /**
     * An unknown count (null) is not treated as empty. Only an explicit 0 is.
     */
    override fun isEmpty(): Boolean =
        when (productCount) {
            null -> false
            else -> productCount == 0
        }
}
