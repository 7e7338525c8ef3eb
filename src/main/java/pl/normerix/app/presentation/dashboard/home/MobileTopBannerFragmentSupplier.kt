package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

/**
 * Yields the fragment given at construction on every invocation, unchanged.
 */
class MobileTopBannerFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
