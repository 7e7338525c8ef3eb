/*
 * Forwards a chosen ShopCategory to HomeFragment.navToCategory, and holds the fragment for as long
 * as the adapter lives.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ShopCategory

internal class CategoryNavigationAdapter(
    private val receiver: HomeFragment,
) : (ShopCategory) -> Unit {
    override fun invoke(category: ShopCategory) {
        receiver.navToCategory(category)
    }
}
