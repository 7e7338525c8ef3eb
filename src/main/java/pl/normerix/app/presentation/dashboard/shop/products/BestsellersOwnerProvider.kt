/*
 * Hands back the fragment it was built with, unchanged, on every call.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment

class BestsellersOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
