/*
 * Hands back the Fragment captured at construction whenever it is invoked.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

/** Supplies the fragment itself. */
class FragmentProviderD(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
