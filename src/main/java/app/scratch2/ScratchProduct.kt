/*
 * Plain value holder for a scratch product, with every field nullable.
 */
package app.scratch2

data class ScratchProduct (
    val productId: String?,
    val image: String?,
    val name: String?,
    val shortDescription: String?
)
