/*
 * Hands back the same stored fragment instance on every call, typed as () -> Fragment.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment

class HostFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
