/*
 * Returns on every call the same Fragment it was constructed with.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

class ParentFragmentProviderB(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
