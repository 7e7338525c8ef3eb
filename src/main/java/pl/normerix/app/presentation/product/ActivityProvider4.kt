/*
 * Defers reading the fragment's activity until invocation; calling it before attach or after
 * detach makes requireActivity throw IllegalStateException.
 */
package pl.normerix.app.presentation.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider4(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
