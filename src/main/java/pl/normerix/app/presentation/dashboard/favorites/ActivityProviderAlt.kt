/*
 * Returns the fragment's host activity each time it is invoked, throwing IllegalStateException if
 * the fragment has no activity.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class ActivityProviderAlt(
    private val fragment: Fragment,
) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
