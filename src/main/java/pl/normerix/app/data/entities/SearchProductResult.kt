package pl.normerix.app.data.entities

/** Products found in search result, used by [SearchProductsSection] */
sealed interface SearchProductResult
