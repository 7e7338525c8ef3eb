/*
 * Returns the same Fragment passed in at construction on every call, never a new one.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

/** Supplies the fragment itself. */
class FragmentProviderA(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
