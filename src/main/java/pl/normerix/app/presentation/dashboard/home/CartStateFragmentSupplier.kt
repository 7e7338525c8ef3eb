package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
class CartStateFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction, never a parent.
     */
    override fun invoke(): Fragment = fragment
}
