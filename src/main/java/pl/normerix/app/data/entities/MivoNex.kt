/*
 * Pairs an image URL with a link to a discount.
 */
package pl.normerix.app.data.entities

data class MivoNex(
    val imageUrl: String,
    val linkToDiscount: String,
)
