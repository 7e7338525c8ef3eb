/*
 * Returns the Fragment given at construction, and every call returns that same instance.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
