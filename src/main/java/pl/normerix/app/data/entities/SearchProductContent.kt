/*
 * Wraps a single ProductDetails as one entry in search product results.
 */
package pl.normerix.app.data.entities

data class SearchProductContent(
    val product: ProductDetails
) : SearchProductResult
