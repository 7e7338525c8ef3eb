package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

/**
 * Returns its wrapped fragment each time; fits a ViewModelStoreOwner producer parameter.
 */
class QuizFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
