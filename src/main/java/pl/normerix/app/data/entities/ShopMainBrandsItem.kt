/*
 * Shop main item holding brand categories; it is empty exactly when its brand list is empty.
 */
package pl.normerix.app.data.entities

data class ShopMainBrandsItem(
    val brands: List<ShopCategory>
): ShopMainItem {

    override fun isEmpty() = brands.isEmpty()
}
