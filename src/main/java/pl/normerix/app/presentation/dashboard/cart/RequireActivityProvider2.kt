/*
 * Returns the hosting activity on each call, and throws while the fragment is detached.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider2(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
