/*
 * Common cart entry interface whose defaults ignore loading changes and always report not loading.
 */
package pl.normerix.app.data.entities

interface CartContent {
    fun setItemLoading(isLoading: Boolean) {}
    fun isItemLoading(): Boolean = false
}
