/*
 * Looks up the host activity only when invoked, so it must be called while the fragment is
 * attached, or requireActivity throws.
 */
package pl.normerix.app.presentation.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider3(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
