/*
 * Gives back the fragment it holds on each call and does nothing else.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment

class ShopProductsOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
