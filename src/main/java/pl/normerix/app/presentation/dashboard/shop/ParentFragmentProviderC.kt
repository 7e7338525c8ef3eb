/*
 * Returns the Fragment passed at construction each time it is invoked.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

class ParentFragmentProviderC(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
