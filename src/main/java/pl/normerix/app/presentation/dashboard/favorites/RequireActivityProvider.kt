/*
 * Supplies the host activity on each call; requireActivity throws IllegalStateException while the
 * fragment is detached.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
