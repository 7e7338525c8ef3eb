/*
 * Returns the fragment it was constructed with on every call.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment

class FragmentGetter(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
