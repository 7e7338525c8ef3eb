/*
 * A () -> Fragment supplier that always returns the fragment given to its constructor.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
