/*
 * Each invocation yields the exact Fragment instance held since construction.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

/** Supplies the fragment itself. */
class FragmentProviderB(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
