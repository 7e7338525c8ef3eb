package pl.normerix.app.data.entities

/** The filter value sent with a brand filter change: the selected brands' labels, comma separated. */
fun toAnalyticsBrands(refinement: BrandSearchRefinement): String =
    refinement.values.filter { it.isSelected }.joinToString(",") { it.label }

/** The filter value sent with a price filter change: the typed range as "min-max". */
fun toAnalyticsPrices(refinement: PriceSearchRefinement): String =
    "${refinement.minPrice.orEmpty()}-${refinement.maxPrice.orEmpty()}"
