/*
 * No-argument function that yields the fragment passed to its constructor each time.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
