package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

/**
 * Each call returns the fragment passed in, usable as store owner.
 */
class TutorialFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
