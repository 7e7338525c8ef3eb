/*
 * Returns the activity hosting the wrapped fragment each time it is invoked, not at construction.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityProviderSecond(
    private val fragment: Fragment,
) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {

    /**
     * Calling this before attach or after detach throws IllegalStateException from
     * requireActivity.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
