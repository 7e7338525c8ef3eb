/*
 * Bestseller products plus an optional see-more entry, null when absent.
 */
package pl.normerix.app.data.entities

data class Bestsellers(
    val products: List<ProductDetails>,
    val seeMore: SeeMore?,
)
