/*
 * Returns the Fragment given at construction on every call and never creates a new one.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

class ParentFragmentProviderA(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
