/*
 * A zero-argument function returning the stored Fragment unchanged on each call.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

/** Supplies the fragment itself. */
class FragmentProviderC(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
