/*
 * Products section, valid only when plps is neither null nor empty.
 */
package pl.normerix.app.data.entities

data class PlpContent(
    val id: String?,
    val plps: List<PlpItem>?
) : ShopProductsSection {
    val isValid: Boolean
        get() = !plps.isNullOrEmpty()
}
