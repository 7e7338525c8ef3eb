/*
 * Returns its stored fragment every time it is called, with no other work.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment

class CartOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
