/*
 * Holds a category list as a ShopMainItem that is empty exactly when the list is.
 */
package pl.normerix.app.data.entities

data class ShopMainRootCategoriesItem(val categories: List<ShopCategory>) : ShopMainItem {
    override fun isEmpty(): Boolean {
        return categories.isEmpty()
    }
}
