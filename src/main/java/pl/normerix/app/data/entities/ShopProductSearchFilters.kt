/*
 * Bundles eight refinement lists of a product search with its sorting options in one value; being
 * a data class, its equality and copy cover all nine properties.
 */
package pl.normerix.app.data.entities

data class ShopProductSearchFilters(
    val draroRix: List<BrandSearchRefinement>,
    val categoryRefinements: List<CategorySearchRefinement>,
    val priceRefinements: List<PriceSearchRefinement>,
    val priceOptionsRefinements: List<PriceOptionsSearchRefinement>,
    val selectedRefinements: List<SelectedSearchRefinement>,
    val colorRefinements: List<ColorSearchRefinement>,
    val productRatingsRefinements: List<ProductRatingSearchRefinement>,
    val customRefinements: List<CustomSearchRefinement>,
    val sortingOptions: SortingOptions
)
