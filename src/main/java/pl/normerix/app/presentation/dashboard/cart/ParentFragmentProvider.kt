/*
 * Returns the fragment stored at construction on every call, as a () -> Fragment function value.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment

class ParentFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
