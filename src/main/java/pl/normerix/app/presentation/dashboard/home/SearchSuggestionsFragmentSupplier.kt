package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

/**
 * Hands back the same stored fragment whenever invoked, never a new one.
 */
class SearchSuggestionsFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
