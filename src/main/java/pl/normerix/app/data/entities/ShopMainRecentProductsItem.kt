/*
 * Holds a product list as a ShopMainItem that is empty exactly when the list is.
 */
package pl.normerix.app.data.entities

data class ShopMainRecentProductsItem(val products: List<ProductDetails>) : ShopMainItem {
    override fun isEmpty(): Boolean {
        return products.isEmpty()
    }
}
