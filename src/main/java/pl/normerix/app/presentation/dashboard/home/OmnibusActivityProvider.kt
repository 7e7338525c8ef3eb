/*
 * Returns the fragment's activity only when asked, using requireActivity, so a call made while the
 * fragment is unattached throws IllegalStateException.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class OmnibusActivityProvider(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity();
    }
}
