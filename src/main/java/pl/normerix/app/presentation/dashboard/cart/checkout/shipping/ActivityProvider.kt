/*
 * Returns the held fragment's host activity on each call, through requireActivity, which throws
 * IllegalStateException while the fragment is detached.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class ActivityProvider(
    private val fragment: Fragment
) : Lambda<FragmentActivity>(0), kotlin.jvm.functions.Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {

        return fragment.requireActivity()
    }
}
