/*
 * Same shape as the root-categories item; isEmpty looks only at the category list.
 */
package pl.normerix.app.data.entities

data class ShopMainSpecialCategoriesItem(val categories: List<ShopCategory>) : ShopMainItem {
    override fun isEmpty(): Boolean {
        return categories.isEmpty()
    }
}
