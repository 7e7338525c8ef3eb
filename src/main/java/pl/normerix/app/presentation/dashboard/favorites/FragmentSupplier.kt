/*
 * Holds one fragment and hands that same instance back whenever invoked.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
